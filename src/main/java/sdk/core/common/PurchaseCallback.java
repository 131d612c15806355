package sdk.core.common;

/** Told whether a purchase or subscription flow could start for the product. */
public interface PurchaseCallback {
    void onProductIsBilling(String productId);

    void onBillingSuccess(String productId);

    void onBillingFail(String productId, int errorCode);
}
