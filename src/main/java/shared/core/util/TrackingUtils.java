package shared.core.util;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class TrackingUtils {
    public static void logScreen(Context context, String screenName, boolean flag) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }

    public static void logEvent(Context context, String eventName, String type) {
        ads.banner.AnalyticsLogger.logDeviceEvent(context, eventName, "", "", type);
    }
}
