/*
 * Builds analytics event names from a screen name and forwards them to AnalyticsLogger and
 * AnalyticsLogger2; nothing is kept between calls.
 */
package app.common.core;

import android.content.Context;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;

/** Screen and click events (ads.banner.AnalyticsLogger) under the names these screens use. */
public final class EventTracker {
    public static void logScreenOpen(Context context, String screenName, boolean flag) {
        AnalyticsLogger2.logScreenActive(context, screenName);
    }

    public static void logClick(Context context, String screenName, String target) {
        // The event name is screen + "_click_" + target, so "home" and "power" give
        // "home_click_power".
        AnalyticsLogger.logEvent(context, screenName + "_click_" + target);
    }

    public static void logConnectClick(Context context, String screenName) {
        AnalyticsLogger.logEvent(context, screenName + "_click_connect");
    }

    public static void logScreenTime(Context context, long timeMillis) {
        // Integer division truncates to whole seconds: 1500 ms is sent as "1" and 999 ms as "0".
        AnalyticsLogger.logDeviceEvent(context, "screen_time", String.valueOf(timeMillis / 1000), "", context.getClass().getSimpleName());
    }
}
