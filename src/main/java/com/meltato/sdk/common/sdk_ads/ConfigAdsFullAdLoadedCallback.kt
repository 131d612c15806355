/*
 * Handles a successful full ad load by clearing the loading flag, marking ads loaded and
 * cancelling the remote config timer. Unlike the failure path, it leaves the request flag as it
 * is.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.Log3

private class ConfigAdsFullAdLoadedCallback(
    private val configAds: ConfigAds
) : () -> Unit {
    override fun invoke() {
        configAds.isLoadingFullAds = false
        configAds.isLoadedFullAds = true
        configAds.remoteConfigTimer?.cancel()
        Log3.INSTANCE.log("ConfigAds_ getData loadFullAds onAdLoaded, other")
    }
}
