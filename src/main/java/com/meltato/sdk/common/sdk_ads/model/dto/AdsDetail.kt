/*
 * Describes one configured ad unit: its name, id, type, enabled flag, priority and position, made
 * parcelable by hand. writeToParcel and CREATOR must keep the same field order, because fields are
 * read back positionally.
 */
package com.meltato.sdk.common.sdk_ads.model.dto

import android.os.Parcel
import android.os.Parcelable

data class AdsDetail (
    val adsName: String,
    val idAds: String,
    val adsType: String,
    val enableAds: Boolean = true,
    val priority: Int,
    val adsPosition: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adsName)
        parcel.writeString(idAds)
        parcel.writeString(adsType)
        // Parcel has no boolean writer here, so the flag is stored as 1 or 0 and read back as "not
        // zero".
        parcel.writeInt(if (enableAds) 1 else 0)
        parcel.writeInt(priority)
        parcel.writeString(adsPosition)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdsDetail> = object : Parcelable.Creator<AdsDetail> {
            override fun createFromParcel(parcel: Parcel): AdsDetail {
                // The `!!` calls throw if a string slot was written as null, and the arguments
                // follow writeToParcel's order.
                return AdsDetail(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<AdsDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
