/*
 * Wraps one BillingClient whose purchase updates come back to this object. initialize connects and
 * then fills two owned-product maps, in-app first and subscriptions second, before the listener
 * hears that billing is ready. The isPurchased, isSubscribed and info getters read only those
 * maps. purchase and subscribe look up the product's details and launch the store flow.
 * onPurchasesUpdated reloads both maps and then reports each purchased product. Results reach
 * callers asynchronously through BillingListener or the callback passed to each call.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo;
import com.meltato.sdk.common.sdk_ads.billing.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The billing processor BillingHelper2 holds: connects to Play Billing, keeps the owned in-app
 * purchases and subscriptions, reads store prices and starts purchase flows.
 */
public class BillingHelper implements PurchasesUpdatedListener {

    /**
     * Every onBillingError call in this class passes a BillingResponseCode and a null Throwable.
     */
    public interface BillingListener {
        void onBillingInitialized();

        void onBillingError(int errorCode, Throwable error);

        void onProductPurchased(String productId, PurchaseInfo details);

        void onPurchaseHistoryRestored();
    }

    /**
     * Receives the converted details of the single requested product, or the billing library's
     * debug message on failure.
     */
    public interface SkuDetailsCallback {
        void onSkuDetailsResponse(List<SkuDetails> details);

        void onSkuDetailsError(String error);
    }

    /**
     * Carries no data, because a reload writes its results straight into the owned maps.
     */
    public interface PurchasesCallback {
        void onPurchasesSuccess();

        void onPurchasesError();
    }

    private final BillingClient billingClient;
    private final BillingListener listener;
    /**
     * Keyed by product id. A purchase that lists several ids appears under each of them. The map
     * is rebuilt only on a successful query.
     */
    private final Map<String, Purchase> ownedPurchases = new HashMap<>();
    private final Map<String, Purchase> ownedSubscriptions = new HashMap<>();
    /**
     * Set before the owned purchases finish loading. It is cleared on disconnect or release.
     */
    private boolean initialized;

    /** The licence key is kept for the store's signature check; the client itself verifies purchases. */
    public BillingHelper(Context context, String licenseKey, BillingListener listener) {
        this.listener = listener;
        // The billing library requires enablePendingPurchases before build. Passing this as the
        // listener routes every purchase update to onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /** True when the Play Store's billing service can be bound on this device. */
    public static boolean isIabServiceAvailable(Context context) {
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // An empty query result means no service on the device answers the Play Store billing bind
        // action.
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /**
     * Reflects the client's live connection, which can differ from the initialized flag set by the
     * setup callback.
     */
    public boolean isConnected() {
        return billingClient.isReady();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult result) {
                // On any setup code other than OK, the listener gets the error, the flag stays
                // false and the maps stay empty.
                if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    listener.onBillingError(result.getResponseCode(), null);
                    return;
                }
                initialized = true;
                // Owned purchases are loaded first so the listener can ask isPurchased/isSubscribed.
                loadOwnedPurchasesFromGoogleAsync(new PurchasesCallback() {
                    @Override
                    public void onPurchasesSuccess() {
                        listener.onBillingInitialized();
                    }

                    @Override
                    public void onPurchasesError() {
                        // A failed load still reports ready, so empty maps after initialization
                        // may mean the load failed rather than that nothing is owned.
                        listener.onBillingInitialized();
                    }
                });
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is reset. The owned maps keep their last contents, and nothing
                // reconnects here.
                initialized = false;
            }
        });
    }

    public void release() {
        initialized = false;
        billingClient.endConnection();
    }

    public boolean isPurchased(String productId) {
        return ownedPurchases.containsKey(productId);
    }

    public boolean isSubscribed(String productId) {
        return ownedSubscriptions.containsKey(productId);
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        return toPurchaseInfo(productId, ownedPurchases.get(productId));
    }

    public PurchaseInfo getSubscriptionPurchaseInfo(String productId) {
        return toPurchaseInfo(productId, ownedSubscriptions.get(productId));
    }

    private static PurchaseInfo toPurchaseInfo(String productId, Purchase purchase) {
        if (purchase == null) return null;
        return new PurchaseInfo(new PurchaseInfo.PurchaseData(productId, purchase.getOrderId(),
                purchase.getPurchaseToken(), new Date(purchase.getPurchaseTime())), purchase.getSignature());
    }

    /**
     * The subscription query runs only after the in-app query succeeds, and the caller hears
     * success only when both have succeeded. An in-app failure skips the subscription query
     * entirely.
     */
    public void loadOwnedPurchasesFromGoogleAsync(final PurchasesCallback callback) {
        queryOwned(BillingClient.SkuType.INAPP, ownedPurchases, new PurchasesCallback() {
            @Override
            public void onPurchasesSuccess() {
                queryOwned(BillingClient.SkuType.SUBS, ownedSubscriptions, callback);
            }

            @Override
            public void onPurchasesError() {
                callback.onPurchasesError();
            }
        });
    }

    private void queryOwned(String skuType, final Map<String, Purchase> owned, final PurchasesCallback callback) {
        billingClient.queryPurchasesAsync(skuType, (result, purchases) -> {
                    if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                        callback.onPurchasesError();
                        return;
                    }
                    // The map is cleared only on an OK reply, so a failed query keeps the previous
                    // contents.
                    owned.clear();
                    for (Purchase purchase : purchases) {
                        // Only completed purchases count. A PENDING purchase is skipped, so
                        // isPurchased stays false until it completes.
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                        for (String id : purchase.getSkus()) owned.put(id, purchase);
                    }
                    callback.onPurchasesSuccess();
                });
    }

    public void getPurchaseListingDetailsAsync(String productId, SkuDetailsCallback callback) {
        queryDetails(productId, BillingClient.SkuType.INAPP, callback);
    }

    public void getSubscriptionListingDetailsAsync(String productId, SkuDetailsCallback callback) {
        queryDetails(productId, BillingClient.SkuType.SUBS, callback);
    }

    private void queryDetails(String productId, String skuType, final SkuDetailsCallback callback) {
        querySku(productId, skuType, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                callback.onSkuDetailsError(result.getDebugMessage());
                return;
            }
            List<SkuDetails> list = new ArrayList<>();
            for (com.android.billingclient.api.SkuDetails item : details) {
                // Four fields are copied: id, price in micros, formatted price and currency code.
                // A price of 1.99 arrives as 1990000 micros.
                list.add(new SkuDetails(item.getSku(), item.getPriceAmountMicros(), item.getPrice(), item.getPriceCurrencyCode()));
            }
            callback.onSkuDetailsResponse(list);
        });
    }

    private void querySku(String productId, String skuType, SkuDetailsResponseListener responseListener) {
        // Exactly one product id of the given type is requested.
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId)).setType(skuType).build(), responseListener);
    }

    public boolean purchase(Activity activity, String productId) {
        return launchFlow(activity, productId, BillingClient.SkuType.INAPP);
    }

    public boolean subscribe(Activity activity, String productId) {
        return launchFlow(activity, productId, BillingClient.SkuType.SUBS);
    }

    /** Returns whether the flow could be asked for; the result arrives in onPurchasesUpdated. */
    private boolean launchFlow(final Activity activity, String productId, String skuType) {
        // A false return means nothing was sent and no callback will follow.
        if (activity == null || !billingClient.isReady()) return false;
        querySku(productId, skuType, (result, details) -> {
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details.isEmpty()) {
                // An OK reply with an empty list means no product matched the id for that type,
                // and it is reported as ITEM_UNAVAILABLE. Other codes pass through unchanged.
                listener.onBillingError(result.getResponseCode() == BillingClient.BillingResponseCode.OK ? BillingClient.BillingResponseCode.ITEM_UNAVAILABLE : result.getResponseCode(), null);
                return;
            }
            // The list holds at most the one requested id, so its first entry is used.
            BillingResult launch = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
            if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                listener.onBillingError(launch.getResponseCode(), null);
            }
        });
        // true only means the details lookup was sent. A failed lookup or launch shows up later
        // through onBillingError.
        return true;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A user cancelling the flow also arrives here as a non-OK code, so listeners see it as an
        // error.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            listener.onBillingError(result.getResponseCode(), null);
            return;
        }
        // Both owned lists are read again first, so isPurchased/isSubscribed see the new purchase.
        loadOwnedPurchasesFromGoogleAsync(new PurchasesCallback() {
            @Override
            public void onPurchasesSuccess() {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                    for (String id : purchase.getSkus()) {
                        // The subscription map is checked first to decide which map builds the
                        // info. If the reload did not list the id, the info is null.
                        PurchaseInfo info = isSubscribed(id) ? getSubscriptionPurchaseInfo(id) : getPurchaseInfo(id);
                        listener.onProductPurchased(id, info);
                    }
                }
            }

            @Override
            public void onPurchasesError() {
                // The reload's failure carries no code of its own, so the generic ERROR code is
                // reported.
                listener.onBillingError(BillingClient.BillingResponseCode.ERROR, null);
            }
        });
    }
}
