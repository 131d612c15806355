package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * Rewarded ad for one screen.
 */
data class RewardedAdsDetails(
    val screenName: String = "",
    val adsName: String = "",
    val adsType: String = "",
    val idAds: String = ""
)
