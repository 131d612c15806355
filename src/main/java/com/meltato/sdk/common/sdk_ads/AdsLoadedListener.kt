/*
 * Turns any ads-load completion, successful or not, into an onAdDismissed call on the wrapped
 * callback.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdCallback2
import ads.banner.AdsLoadListener

class AdsLoadedListener(val callback: AdCallback2) : AdsLoadListener() {
    override fun onAdsLoadComplete(isInterstitialSeccessLoaded: Boolean) {
        callback.onAdDismissed()
    }
    override fun onAdsLoaded() {
    }
}
