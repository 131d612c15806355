/*
 * Maps three open-ad mode constants to string keys; getValue reads them and setValue replaces
 * them.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum OpenAdsType {
    NORMAL("normal"),
    /**
     * PARALLEL and SEQUENTIALLY hold "custom_1" and "custom_2", not text taken from their own
     * names.
     */
    PARALLEL("custom_1"),
    SEQUENTIALLY("custom_2");


    @NotNull private String value;

    OpenAdsType(String value) {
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
