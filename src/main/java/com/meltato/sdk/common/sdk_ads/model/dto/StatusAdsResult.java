package com.meltato.sdk.common.sdk_ads.model.dto;

import java.util.Locale;

/**
 * Outcome logged for a load or show step; the value is the lowercase constant name.
 */
public enum StatusAdsResult {
    ACTIVITY_DESTROY, ADS_LOAD_FAST, ADS_NOT_EXIST, ADS_NOT_VALID, ADS_SHOWING, ADS_SHOW_FAST, BEFORE_LOAD, BEFORE_SHOW, CLICKED, CLOSE, EXCEPTION, EXIST, ID_ADS_BLANK, IMPRESSION, LOADED, LOAD_FAIL, NO_INTERNET_OR_PURCHASED, OBJECT_ADS_DISABLE, OBJECT_ADS_EMPTY, PRE_SHOW, PURCHASED, REWARDED, SHOWED, SHOW_FAIL, START_LOAD, START_SHOW, TIME_OUT;

    private final String value = name().toLowerCase(Locale.ROOT);

    public final String getValue() {
        return this.value;
    }
}
