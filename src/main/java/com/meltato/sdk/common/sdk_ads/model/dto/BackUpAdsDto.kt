/*
 * Holds the name and id of a fallback ad unit, parcelable by hand. The two strings are written and
 * read in the same order.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class BackUpAdsDto(
    val adsName: String = "",
    val idAds: String = "",
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Because the companion itself is named CREATOR, Kotlin emits a static CREATOR field, which is
     * what Android looks up when unparcelling.
     */
    companion object CREATOR: Parcelable.Creator<BackUpAdsDto> {
        override fun createFromParcel(source: Parcel): BackUpAdsDto {
            return BackUpAdsDto(adsName = source.readString()!!,
                idAds = source.readString()!!)
        }

        override fun newArray(size: Int): Array<BackUpAdsDto?> {
            return arrayOfNulls(size)
        }
    }
}
