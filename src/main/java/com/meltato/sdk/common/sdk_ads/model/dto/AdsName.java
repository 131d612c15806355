/*
 * Associates each ad constant with a string key that getValue reads.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum AdsName {
    AD_MOB("ads_mob"),
    AD_FAN("ads_fan"),
    AD_IRON("ads_iron"),
    AD_MAX("ads_max"),
    AD_MANAGER("ads_manager");


    @NotNull private String value;

    AdsName(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    /**
     * Each constant is one shared instance, so a value set here changes what every caller reads;
     * null is rejected.
     */
    public final void setValue(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
