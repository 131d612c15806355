package com.meltato.sdk.common.sdk_ads.model.dto;

import java.util.Locale;

/**
 * Ad kind named in tracking events; the value is the lowercase constant name.
 */
public enum ActionAdsName {
    BANNER, FULL, LOAD_FLURRY, LOAD_OPEN, NATIVE, NATIVE_BANNER, OPEN, REWARDED, REWARDED_INTERSTITIAL;

    private final String value = name().toLowerCase(Locale.ROOT);

    public final String getValue() {
        return this.value;
    }
}
