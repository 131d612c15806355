/*
 * Turns banner lifecycle events from AdBaseAction into tracking records and view changes. Each
 * override except the empty-ad one sends one AdTracker.logAdTrackSimple record. That record is
 * tagged BANNER, carries the event's status, trackingScreen, typeAds and scriptName.value, and
 * uses the LOAD_ADS action. Only the failure and loaded events also change views and call back the
 * caller. Failure hides bannerView and container, logs, then runs onFailed, while loaded hides
 * bannerView and runs onLoaded if it is set.
 */
package com.meltato.sdk.common.sdk_ads

import ads.banner.AdBaseAction
import ads.banner.AdTracker
import ads.banner.Log3
import android.view.View
import android.view.ViewGroup
import com.meltato.sdk.common.sdk_ads.model.dto.ActionAdsName
import com.meltato.sdk.common.sdk_ads.model.dto.ActionWithAds
import com.meltato.sdk.common.sdk_ads.model.dto.AdsScriptName
import com.meltato.sdk.common.sdk_ads.model.dto.StatusAdsResult

/**
 * bannerView and onLoaded may be null and are then skipped, while container and onFailed are
 * required because the failure path uses both.
 */
class ConfigAdsBannerListener(
    private val bannerView: View?,
    private val onLoaded: (() -> Unit)?,
    private val container: ViewGroup,
    private val onFailed: () -> Unit
) : AdBaseAction() {
    override fun onBannerFailed(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.LOAD_FAIL,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
        // Both views are hidden before onFailed runs, so the callback sees the collapsed layout.
        bannerView?.visibility = View.GONE
        container.visibility = View.GONE
        Log3.logMessage("ConfigAds_ onAdBannerFailed")
        onFailed()
    }

    /**
     * The close event is recorded under the LOAD_ADS action like the other events, and it changes
     * no view and runs no callback.
     */
    override fun onBannerClosed(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.CLOSE,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    override fun onBannerLoaded(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.LOADED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
        // Only bannerView is hidden here, and container keeps whatever visibility it had, unlike
        // on failure.
        bannerView?.visibility = View.GONE

        onLoaded?.invoke()
    }

    override fun onBannerClicked(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.CLICKED,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    override fun onBannerStartLoad(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.START_LOAD,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    override fun onBannerImpression(param: String, typeAds: String, trackingScreen: String, scriptName: AdsScriptName) {
        AdTracker.INSTANCE.logAdTrackSimple(
            null,
            ActionAdsName.BANNER,
            StatusAdsResult.IMPRESSION,
            trackingScreen,
            ActionWithAds.LOAD_ADS,
            typeAds,
            scriptName.value
        )
    }

    /**
     * The empty event is ignored: no tracking record, no view change and no callback.
     */
    override fun onBannerEmpty(
        param: String,
        typeAds: String,
        trackingScreen: String,
        scriptName: AdsScriptName
    ) {
    }
}
