/*
 * Wraps onRetry in a () -> Unit object that just calls it.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsRetryCallbackC(
    private val onRetry: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onRetry()
    }
}
