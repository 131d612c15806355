package com.meltato.sdk.common.sdk_ads.model.dto;

/**
 * Layout of a banner/native placement: the normal one gets the ad background and padding.
 */
public enum AdsLayoutType {
    NORMAL_LAYOUT, CUSTOM_MINI_LAYOUT
}
