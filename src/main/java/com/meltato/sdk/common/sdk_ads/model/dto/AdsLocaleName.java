/*
 * Maps each locale constant to a lowercase string code held in a mutable field; getValue reads the
 * code and setValue replaces it after rejecting null.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum AdsLocaleName {
    VI("vi"),
    KR("kr"),
    US("us");


    @NotNull private String value;

    AdsLocaleName(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    public final void setValue(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.value = value;
    }
}
