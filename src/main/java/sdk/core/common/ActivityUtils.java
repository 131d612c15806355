/*
 * Static helpers for the purchase screens. One plays an enter transition and another finishes a
 * screen with an exit transition. The third logs a successful purchase of a product, with both
 * extra fields empty.
 */
package sdk.core.common;

import android.app.Activity;
import android.content.Context;

import ads.banner.AnalyticsLogger2;

import com.casttotv.screenmirroring.smarttv.castvideo.R;

/** The purchase screens' screen transitions (the ones BasePremiumActivity uses) and purchase event. */
public class ActivityUtils {
    public static void applyTransition(Activity activity) {
        activity.overridePendingTransition(R.anim.ar, R.anim.as);
    }

    public static void finishActivity(Activity activity) {
        activity.finish();
        // The exit animation is set right after finish, so it applies to this screen's closing.
        activity.overridePendingTransition(R.anim.aq, R.anim.at);
    }

    public static void logPurchase(Context context, String productId) {
        AnalyticsLogger2.logPurchaseResult(context, "success", productId, "", "");
    }
}
