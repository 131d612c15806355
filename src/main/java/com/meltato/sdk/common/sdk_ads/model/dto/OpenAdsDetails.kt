package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * App-open config: one item per screen.
 */
data class OpenAdsDetails(val itemAds: List<OpenAdsItemDetails>? = null)
