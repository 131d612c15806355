package app.common.core;

import android.app.Activity;
import android.graphics.Color;

import androidx.core.view.WindowCompat;

/** Window set-up and screen transitions (sdk.core.common.ActivityUtils) for the premium and photo screens. */
public class ScreenUtils extends sdk.core.common.ActivityUtils {
    /** Lays the screen out under a transparent status bar. */
    public static void setupWindow(Activity activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void afterStartActivity(Activity activity) {
        applyTransition(activity);
    }
}
