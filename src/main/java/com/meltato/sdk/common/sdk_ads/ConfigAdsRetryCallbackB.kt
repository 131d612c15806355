/*
 * Wraps onRetry in a () -> Unit object that just calls it.
 */
package com.meltato.sdk.common.sdk_ads

class ConfigAdsRetryCallbackB(
    private val onRetry: () -> Unit
) : (() -> Unit) {
    override fun invoke() {
        onRetry()
    }
}
