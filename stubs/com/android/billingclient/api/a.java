// Stand-in for Google Play Billing: the billing client under the obfuscated name an older caller uses; G is its product details query.
package com.android.billingclient.api;

import java.util.List;

public class a extends BillingClient {
    a(PurchasesUpdatedListener listener) {
        super(listener);
    }

    public void G(String skuType, List<String> skus, String unused, SkuDetailsResponseListener listener) {
        querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(skus).setType(skuType).build(), listener);
    }
}
