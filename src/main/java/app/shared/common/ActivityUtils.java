package app.shared.common;

import android.content.Context;

/** The screen transitions and purchase event (sdk.core.common.ActivityUtils) under the name PurchaseTier3Activity uses. */
public class ActivityUtils extends sdk.core.common.ActivityUtils {
    public static void logSubscription(Context context, String productId) {
        logPurchase(context, productId);
    }
}
