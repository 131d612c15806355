package ax.bx.cx;

import android.content.Context;

/** The screen event (ads.banner.AnalyticsLogger2.logScreenActive) under the name these screens use. */
public final class xt2 {
    public static void l(Context context, String screenName, boolean flag) {
        ads.banner.AnalyticsLogger2.logScreenActive(context, screenName);
    }
}
