package ads.banner;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/** Takes the user to this app's store page to rate it. */
public final class RatingPrompter {
    private final Activity activity;

    private RatingPrompter(Activity activity) {
        this.activity = activity;
    }

    public static RatingPrompter getInstance(Activity activity) {
        return new RatingPrompter(activity);
    }

    /** The store page needs nothing loaded in advance. */
    public void prepareReview() {
    }

    public void launchReview() {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }
}
