package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * Other ads config kept in the cache as it came from remote config.
 */
data class OtherAdsDto(val screenName: String = "", val adsDetails: List<AdsDetail>? = null)
