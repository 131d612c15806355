package sdk.core.common;

import com.meltato.android.sdk.billing.dto.PurchaseInfo;

/** The purchase screens' billing handler; BillingHelper2 calls it as its own BillingListener. */
public interface BillingListener extends ads.banner.BillingHelper.BillingListener {
    void onProductPurchased(String productId, PurchaseInfo details);

    @Override
    default void onProductPurchased(String productId, com.meltato.sdk.common.sdk_ads.billing.PurchaseInfo details) {
        onProductPurchased(productId, (PurchaseInfo) details);
    }
}
