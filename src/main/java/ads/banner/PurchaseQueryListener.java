/*
 * Callback receiving a billing result and the list of queried purchase records.
 */
package ads.banner;

import com.android.billingclient.api.BillingResult;

import java.util.List;

public interface PurchaseQueryListener {
   void onQueryPurchasesResponse(BillingResult billingResult, List<PurchaseRecord> purchases);
}
