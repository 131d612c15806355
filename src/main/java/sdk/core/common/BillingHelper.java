/*
 * Forwards purchase-screen billing requests to the shared BillingHelper2 instance and adapts this
 * package's callback interfaces to the function arguments it takes. Each lambda returns null
 * because it implements a function type that must return a value. Purchase and subscribe map
 * BillingHelper2's three no-argument outcomes onto the PurchaseCallback methods, passing the
 * product id. The price lookups pass the sale value through unchanged and unpack the returned pair
 * into PriceCallback.
 */
package sdk.core.common;

import android.app.Activity;
import android.content.Context;

import ads.banner.BillingHelper2;

/** The purchase screens' billing calls, handed to the app's one BillingHelper2. */
public class BillingHelper {
    /**
     * Companion exposes the same single instance, so BillingHelper.Companion.getInstance() and the
     * static getInstance return one object.
     */
    public static final Companion Companion = new Companion();
    private static final BillingHelper instance = new BillingHelper();

    public static BillingHelper getInstance() {
        return instance;
    }

    public static class Companion {
        public BillingHelper getInstance() {
            return instance;
        }
    }

    public boolean isIabServiceAvailable(Context context) {
        return ads.banner.BillingHelper.isIabServiceAvailable(context);
    }

    public void initBilling(Context context) {
        // No completion actions are supplied: both lambdas do nothing and the last argument is
        // null.
        BillingHelper2.instance.initBilling(context, () -> null, () -> null, null);
    }

    public void addHandlerListener(BillingListener listener) {
        BillingHelper2.instance.addHandlerListener(listener);
    }

    public void removeHandlerListener(BillingListener listener) {
        BillingHelper2.instance.removeHandlerListener(listener);
    }

    public void purchase(Activity activity, String productId, PurchaseCallback callback) {
        // A failure always reaches the callback with error code -1, because the failure lambda
        // receives no code to pass on; subscribe does the same.
        BillingHelper2.instance.purchase(activity, productId, () -> { callback.onProductIsBilling(productId); return null; },
                () -> { callback.onBillingSuccess(productId); return null; },
                () -> { callback.onBillingFail(productId, -1); return null; });
    }

    public void subscribe(Activity activity, String productId, PurchaseCallback callback) {
        BillingHelper2.instance.subscribe(activity, productId, () -> { callback.onProductIsBilling(productId); return null; },
                () -> { callback.onBillingSuccess(productId); return null; },
                () -> { callback.onBillingFail(productId, -1); return null; });
    }

    public void getPricePurchase(String productId, int sale, PriceCallback callback) {
        // The pair's key is passed on as the price and its value as the sale price.
        BillingHelper2.instance.getValuePurchase(productId, sale, pair -> { callback.onPriceLoaded(pair.getKey(), pair.getValue()); return null; });
    }

    public void getPriceSubscribe(String productId, int sale, PriceCallback callback) {
        BillingHelper2.instance.getValueSubscribe(productId, sale, pair -> { callback.onPriceLoaded(pair.getKey(), pair.getValue()); return null; });
    }
}
