package com.meltato.sdk.common.sdk_ads.billing;

/** The store listing of one product: its price as a number, as shown text, in micros and its currency. */
public class SkuDetails {
    public final String productId;
    public final Double priceValue;
    public final String priceText;
    public final String currency;
    public final long priceLong;

    public SkuDetails(String productId, long priceLong, String priceText, String currency) {
        this.productId = productId;
        this.priceLong = priceLong;
        this.priceValue = priceLong / 1000000.0;
        this.priceText = priceText;
        this.currency = currency;
    }
}
