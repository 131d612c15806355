package ads.banner.common;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class ScreenAnalytics {
    public static void logScreenActive(Context context, String screenName) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }
}
