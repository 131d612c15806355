/*
 * Wraps onRetry in a () -> Unit object that just calls it.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsRetryCallbackA(
    private val onRetry: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onRetry()
    }
}
