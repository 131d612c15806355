package app.shared.helpers;

import android.app.Activity;
import android.content.Context;

/** When the search screen may ask for a rating (FeedbackDialog) after a TV connected. */
public final class FeedbackSender {
    private FeedbackSender() {
    }

    /** The rating dialog was answered once (FeedbackDialog marks it "rated" on any button). */
    public static boolean hasShownFeedback(Context context) {
        return context.getSharedPreferences(ads.banner.FeedbackSender.PREFS, Context.MODE_PRIVATE)
                .getBoolean(ads.banner.FeedbackSender.KEY_RATED, false);
    }

    /** FeedbackDialog needs a live Activity to show in. */
    public static boolean canShowFeedback(Context context) {
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
