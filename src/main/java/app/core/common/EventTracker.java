/*
 * Forwards screen, click, navigation and device events to the ads.banner analytics loggers,
 * building each event name from the screen name.
 */
package app.core.common;

import android.content.Context;

import ads.banner.AnalyticsLogger;
import ads.banner.AnalyticsLogger2;

/** Screen and click events (ads.banner.AnalyticsLogger) under the names ScreenMirroringActivity uses. */
public final class EventTracker {
    /**
     * flag is not passed on; only the context and screen name reach logScreenActive.
     */
    public static void trackScreen(Context context, String screenName, boolean flag) {
        AnalyticsLogger2.logScreenActive(context, screenName);
    }

    public static void trackClick(Context context, String screenName, String target) {
        // For example, screen "home" and target "back" give the event "home_click_back".
        AnalyticsLogger.logEvent(context, screenName + "_click_" + target);
    }

    public static void trackNavigate(Context context, String screenName) {
        AnalyticsLogger.logEvent(context, screenName + "_navigate");
    }

    public static void trackEvent(Context context, String eventName, String status, String type) {
        // The fourth argument to logDeviceEvent is always an empty string, with status second and
        // type last.
        AnalyticsLogger.logDeviceEvent(context, eventName, status, "", type);
    }
}
