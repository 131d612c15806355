/*
 * A browsing-history row stored by Room in history_browser, which can also be written to and
 * rebuilt from a Parcel so it can travel in Android bundles and intents.
 */
package com.gardelia.to.smart.tv.model.dto

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * With autoGenerate, an id of 0 lets Room assign the next key on insert.
 */
@Entity(tableName = "history_browser")
data class HistoryBrowser(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val title: String,
    val linkUrl: String,
    val type: Int,
    val date: String,
) : Parcelable {
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        // Fields are written in a fixed order that createFromParcel must read back in exactly the
        // same order and with the same types.
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(linkUrl)
        parcel.writeInt(type)
        parcel.writeString(date)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HistoryBrowser> {
        /**
         * The !! assertions hold because writeToParcel only writes non-null strings; any other
         * parcel would throw here.
         */
        override fun createFromParcel(parcel: Parcel): HistoryBrowser =
            HistoryBrowser(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )

        override fun newArray(size: Int): Array<HistoryBrowser?> = arrayOfNulls(size)
    }
}
