package app.shared.common;

import android.app.Activity;

import ads.banner.FeedbackDialog;

/** Asks for a rating (FeedbackDialog) after a cast worked, until the user has rated. */
public final class FeedbackSender {
    public static FeedbackDialog currentDialog;

    private FeedbackSender() {
    }

    public static void showFeedbackDialog(Activity activity) {
        if (activity.getSharedPreferences(ads.banner.FeedbackSender.PREFS, Activity.MODE_PRIVATE)
                .getBoolean(ads.banner.FeedbackSender.KEY_RATED, false)) return;
        currentDialog = FeedbackDialog.getInstance(activity, null);
        if (!currentDialog.isShowing()) currentDialog.show();
    }
}
