package com.meltato.sdk.common.sdk_ads.model.dto

/**
 * How long (seconds) the cached ad config stays fresh.
 */
data class CacheDto(val cacheTime: Long = 0)
