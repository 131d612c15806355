/*
 * Same shape as PrimaryAdsListener: BaseAdsListener handles each load result first, then the
 * optional onFailure or onSuccess lambda runs if it is not null.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.BaseAdsListener
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.google.android.gms.ads.LoadAdError

class SecondaryAdsListener(
    adId: String,
    val onFailure: (() -> Unit)?,
    val onSuccess: (() -> Unit)?,
    actionName: ActionAdsName,
    placement: String,
    scriptName: AdsScriptName
) : BaseAdsListener(adId, actionName, placement, scriptName) {
    override fun onAdLoadFailed(
        param: String,
        typeAds: String,
        containerView: ViewGroup?,
        error: LoadAdError?
    ) {
        // The failure lambda runs only after the base error handling.
        super.onAdLoadFailed(param, typeAds, containerView, error)
        onFailure?.invoke()
    }

    override fun onAdLoaded(param: String, typeAds: String, containerView: ViewGroup?) {
        // onSuccess runs only after the base class has processed the loaded ad.
        super.onAdLoaded(param, typeAds, containerView)
        onSuccess?.invoke()
    }
}
