/*
 * One-method callback that receives a purchase result object from the billing client library.
 */
package ads.banner;

public interface BillingListener {
    void onPurchaseResult(com.android.billingclient.api.b result);
}
