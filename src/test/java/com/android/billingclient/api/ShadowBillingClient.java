package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Tests only: the billing stand-in, except that the products a test has owned are returned as purchases. */
@Implements(BillingClient.class)
public class ShadowBillingClient {
    private static final Map<String, List<Purchase>> OWNED = new ConcurrentHashMap<>();

    /** From now on the given products of this type are owned; no sku makes none owned again. */
    public static void own(String skuType, String... skus) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : skus) {
            purchases.add(new Purchase(sku, System.currentTimeMillis()));
        }
        OWNED.put(skuType, purchases);
    }

    @Implementation
    protected void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> owned = OWNED.get(skuType);
        List<Purchase> result = owned == null ? new ArrayList<>() : new ArrayList<>(owned);
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onQueryPurchasesResponse(new BillingResult(BillingClient.BillingResponseCode.OK, ""), result));
    }
}
