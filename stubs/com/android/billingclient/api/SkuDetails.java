// Stand-in for Google Play Billing: details of a product on sale. No product is on sale here, so none is ever made.
package com.android.billingclient.api;

public abstract class SkuDetails {
    public abstract String getSku();

    public abstract String getType();

    public abstract String getPrice();

    public abstract long getPriceAmountMicros();

    public abstract String getPriceCurrencyCode();
}
