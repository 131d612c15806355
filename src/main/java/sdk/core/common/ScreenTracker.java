package sdk.core.common;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class ScreenTracker {
    public static void logScreen(Context context, String screenName, boolean flag) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }
}
