/*
 * Looks up the enabled banner settings for one ad name in a BannerAdsDto that may be null.
 */
package com.meltato.sdk.common.sdk_ads

import com.meltato.sdk.common.sdk_ads.model.dto.AdsDetail
import com.meltato.sdk.common.sdk_ads.model.dto.AdsName
import com.meltato.sdk.common.sdk_ads.model.dto.AdsType
import com.meltato.sdk.common.sdk_ads.model.dto.BannerAdsDto

fun BannerAdsDto?.findBannerDetail(name: AdsName): AdsDetail? {
    if (this == null) return null
    // Returns the first entry whose type is banner, whose enableAds is exactly true (null counts
    // as off) and whose name matches; a null receiver, a null list or no match gives null.
    return adsDetails?.firstOrNull {
        it.adsType == AdsType.BANNER_AD.value
                && it.enableAds == true
                && name.value == it.adsName
    }
}
