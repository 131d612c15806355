/*
 * Fetches open ad details from the repository and hands them to onFinished, which receives null if
 * adsRepository is null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.OpenAdsDetails

private suspend fun ConfigAds.loadOpenAds(
    onFinished: (configAdsDto: OpenAdsDetails?) -> Unit,
    configAds: ConfigAds
) {
    val configAdsDetailsDto = configAds.adsRepository?.getOpenAdsDto()
    onFinished.invoke(configAdsDetailsDto)
}
