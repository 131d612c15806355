// Stand-in for Adjust (v4 API): a Play Store subscription to track (nothing is sent).
package com.adjust.sdk;

public class AdjustPlayStoreSubscription {
    public AdjustPlayStoreSubscription(long price, String currency, String sku, String orderId, String signature, String purchaseToken) {
    }

    public void setPurchaseTime(long purchaseTime) {
    }
}
