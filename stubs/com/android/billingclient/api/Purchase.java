// Stand-in for Google Play Billing: a purchase the user owns. The billing stand-in never makes one.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }

    private final String sku;
    private final long purchaseTime;

    /**
     * The library builds a purchase from its JSON data and signature. Here the SKU and time are
     * given directly, the order ID and token are made from the SKU, the signature is empty, and
     * state and acknowledgement never vary.
     */
    Purchase(String sku, long purchaseTime) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getOrderId() {
        return "test-order-" + sku;
    }

    public String getPurchaseToken() {
        return "test-token-" + sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getSignature() {
        return "";
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return true;
    }
}
