package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * Whether the interstitial is on for one screen.
 */
data class FullAdsDetails(val screenName: String = "", val enableAds: Boolean = true)
