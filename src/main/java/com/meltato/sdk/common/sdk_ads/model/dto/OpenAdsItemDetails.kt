package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * App-open ad for one screen.
 */
data class OpenAdsItemDetails(val screenName: String = "", val adsName: String = "", val idAds: String = "")
