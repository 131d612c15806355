package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * Banner/native config of one screen: its ad entries and the custom load modes (OpenAdsType values).
 */
data class BannerAdsDto(
    val screenName: String = "",
    val adsDetails: List<AdsDetail>? = null,
    val loadCustomMode: String? = null,
    val loadCustomInAppMode: String? = null,
    val isCollapseBanner: Boolean = false
)
