package sdk.core.common;

/** Gets a product's shown price and its sale price (BillingHelper2's pair). */
public interface PriceCallback {
    void onPriceLoaded(String price, String salePrice);
}
