/*
 * Wraps a nullable callback so that invoking it does nothing when it is null.
 */
package com.meltato.sdk.common.sdk_ads

private class ConfigAdsCallbackInvoker(
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
