package ax.bx.cx;

import android.app.Activity;
import android.content.Context;

/** The screen transition and purchase event (sdk.core.common.ActivityUtils) under their short names. */
public class yg0 extends sdk.core.common.ActivityUtils {
    public static void m(Activity activity) {
        applyTransition(activity);
    }

    public static void r(Context context, String productId) {
        logPurchase(context, productId);
    }
}
