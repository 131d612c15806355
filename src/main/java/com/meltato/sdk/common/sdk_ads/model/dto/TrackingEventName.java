package com.meltato.sdk.common.sdk_ads.model.dto;

import java.util.Locale;

/**
 * Analytics event names; the value is the lowercase constant name (ad_status, ad_track, flow_start, sdk_version).
 */
public enum TrackingEventName {
    AD_STATUS, AD_TRACK, FLOW_START, SDK_VERSION;

    private final String value = name().toLowerCase(Locale.ROOT);

    public final String getValue() {
        return this.value;
    }
}
