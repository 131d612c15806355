package app.support.core;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class ScreenTracker {
    public static void trackScreen(Context context, String screenName, boolean flag) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }
}
