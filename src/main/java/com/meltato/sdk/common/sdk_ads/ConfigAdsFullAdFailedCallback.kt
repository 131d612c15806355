/*
 * Handles a failed full ad load by resetting both the loading and loaded flags, withdrawing the
 * full ads request and cancelling the remote config timer.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.Log3

private class ConfigAdsFullAdFailedCallback(
    private val configAds: ConfigAds
) : () -> Unit {
    override fun invoke() {
        configAds.isLoadingFullAds = false
        configAds.isLoadedFullAds = false
        configAds.updateFullAdsRequest(requested = false)
        configAds.remoteConfigTimer?.cancel()
        Log3.INSTANCE.log("ConfigAds_ getData loadFullAds onAdFailed, other")
    }
}
