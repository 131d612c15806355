package com.meltato.sdk.common.sdk_ads.model.dto;

import java.util.Locale;

/**
 * Whether a tracked event belongs to loading or showing an ad.
 */
public enum ActionWithAds {
    LOAD_ADS, SHOW_ADS;

    private final String value = name().toLowerCase(Locale.ROOT);

    public final String getValue() {
        return this.value;
    }
}
