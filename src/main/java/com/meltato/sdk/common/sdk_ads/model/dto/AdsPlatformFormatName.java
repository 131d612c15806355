/*
 * Gives each ad format constant a capitalized string, which getValue returns and setValue
 * overwrites.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum AdsPlatformFormatName {
    BANNER("Banner"),
    NATIVE("Native"),
    INTERSTITIAL("Interstitial"),
    REWARDED_VIDEO("Rewarded_Video"),
    OPEN_AD("Open_Ad");


    @NotNull private String value;

    AdsPlatformFormatName(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@NotNull String value) {
        // Throws on null before the assignment, so this setter never leaves the field null.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
