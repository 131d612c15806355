package com.meltato.sdk.common.sdk_ads.billing;

/** The billing layer's purchase record under the name BillingHelper2 and SubSaleActivity use. */
public class PurchaseInfo extends com.meltato.android.sdk.billing.dto.PurchaseInfo {
    public PurchaseInfo(PurchaseData purchaseData, String signature) {
        super(purchaseData, signature);
    }
}
