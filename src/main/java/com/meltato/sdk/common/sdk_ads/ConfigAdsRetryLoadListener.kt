/*
 * Load listener that starts one more banner load when a load fails. After super handles the
 * failure, it calls ConfigAds.loadBanner with the ads, activity, group, layout type, typeAds and
 * param captured at construction. That call also gets onRetryFailed wrapped in
 * ConfigAdsRetryCallbackA, along with the same onLoaded. On success it calls super, then onLoaded
 * if it is set.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdsLoadListener
import android.app.Activity
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsLayoutType
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class ConfigAdsRetryLoadListener(
    private val param: String,
    private val ads: ConfigAds,
    private val activity: Activity,
    private val group: ViewGroup?,
    private val type: AdsLayoutType,
    private val typeAds: String,
    private val onLoaded: (() -> Unit)?,
    private val onRetryFailed: () -> Unit,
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
        // Passes this.typeAds and this.param, the values given at construction, not the arguments
        // of the same name that came with this failure.
        ConfigAds.loadBanner(
            ads,
            activity,
            group,
            type,
            this.typeAds,
            this.param,
            ConfigAdsRetryCallbackA(
                onRetryFailed
            ),
            onLoaded
        )
    }

    override fun onLoaded(param: String, typeAds: String, viewGroup: ViewGroup?) {
        super.onLoaded(param, typeAds, viewGroup)
        onLoaded?.invoke()
    }
}
