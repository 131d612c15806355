package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * Interstitial config: network name and id for the start, in-app and custom slots, and the screens.
 */
data class FullAdsDto(
    val startAdsName: String? = null,
    val startId: String = "",
    val inAppAdsName: String? = null,
    val inAppId: String = "",
    val customAppAdsName: String? = null,
    val customAppId: String? = null,
    val fullAdsDetails: List<FullAdsDetails> = emptyList()
)
