/*
 * Carries one purchase as two parts: PurchaseData, with the product id, order id, purchase token
 * and purchase time, and the store signature beside it. Both classes only keep what their
 * constructors receive, checking and deriving nothing.
 */
package com.meltato.android.sdk.billing.dto;

import java.util.Date;

/** One owned purchase as the billing layer reports it: its order data and the store's signature. */
public class PurchaseInfo {
    public final PurchaseData purchaseData;
    public final String signature;

    public PurchaseInfo(PurchaseData purchaseData, String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    /**
     * Returns the same reference as the public field.
     */
    public PurchaseData getPurchaseData() {
        return purchaseData;
    }

    public static class PurchaseData {
        public final String productId;
        public final String orderId;
        public final String purchaseToken;
        public final Date purchaseTime;

        public PurchaseData(String productId, String orderId, String purchaseToken, Date purchaseTime) {
            this.productId = productId;
            this.orderId = orderId;
            this.purchaseToken = purchaseToken;
            this.purchaseTime = purchaseTime;
        }
    }
}
