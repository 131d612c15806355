package app.core.common;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name RemoteSamsungFragment uses. */
public final class AnalyticsHelper {
    public static void logScreen(Context context, String screenName) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }
}
