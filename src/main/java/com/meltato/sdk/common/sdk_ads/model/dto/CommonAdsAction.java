/*
 * Wraps a no-argument Kotlin callback (a Function0 returning Unit) so it can be passed as an
 * object and replaced later; the constructor and setAction both reject null, so getAction never
 * returns null.
 */
package com.meltato.sdk.common.sdk_ads.model.dto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class CommonAdsAction {
    @NotNull private Function0<Unit> action;

    public CommonAdsAction(@NotNull Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    @NotNull
    public final Function0<Unit> getAction() {
        return this.action;
    }

    public final void setAction(@NotNull Function0<Unit> action) {
        Intrinsics.checkNotNullParameter(action, "<set-?>");
        this.action = action;
    }
}
