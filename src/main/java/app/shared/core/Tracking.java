package app.shared.core;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class Tracking {
    public static void logScreen(Context context, String screenName, boolean flag) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }

    public static void logPurchaseClick(Context context, String plan) {
        ads.banner.AnalyticsLogger.logEvent(context, "click_pay_" + plan);
    }
}
