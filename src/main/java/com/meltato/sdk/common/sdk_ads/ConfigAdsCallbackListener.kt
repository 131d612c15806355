/*
 * Extends AdsLoadListener so the caller learns the load outcome after the base class has handled
 * it. Each override calls super first, then the matching optional lambda, and a null lambda is
 * skipped.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdsLoadListener
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class ConfigAdsCallbackListener(
    param: String,
    private val onFailed: (() -> Unit)?,
    private val onLoaded: (() -> Unit)?,
    actionAdsName: ActionAdsName,
    trackingScreen: String,
    adsScriptName: AdsScriptName
) : AdsLoadListener(param, actionAdsName, trackingScreen, adsScriptName) {
    override fun onLoadFailed(
        param: String,
        typeAds: String,
        viewGroup: ViewGroup?,
        loadAdError: LoadAdError?
    ) {
        super.onLoadFailed(param, typeAds, viewGroup, loadAdError)
        onFailed?.invoke()
    }

    override fun onLoaded(param: String, typeAds: String, viewGroup: ViewGroup?) {
        super.onLoaded(param, typeAds, viewGroup)
        // The property and the method are both named onLoaded, and here onLoaded?.invoke()
        // resolves to the lambda property, not to this method.
        onLoaded?.invoke()
    }
}
