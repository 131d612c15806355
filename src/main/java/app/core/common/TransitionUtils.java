package app.core.common;

import android.app.Activity;

import ads.banner.ActivityTransition;

/** The screens' open transition under the name the Samsung remote uses. */
public final class TransitionUtils {
    private TransitionUtils() {
    }

    public static void applyEnterTransition(Activity activity) {
        ActivityTransition.applyEnterTransition(activity);
    }
}
