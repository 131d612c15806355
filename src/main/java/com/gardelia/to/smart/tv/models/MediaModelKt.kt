/*
 * Turns MediaModel items into MediaObject items, one at a time or as a whole list in order;
 * JvmName names the Java class MediaModelKt.
 */
@file:JvmName("MediaModelKt")

package com.gardelia.to.smart.tv.models

fun MediaModel.toMediaObject(): MediaObject {
    return MediaObject(title, albumName, photoUri)
}

fun castToMediaObject(listModel: ArrayList<MediaModel>): ArrayList<MediaObject> {
    val result = arrayListOf<MediaObject>()
    listModel.forEach {
        result.add(it.toMediaObject())
    }
    return result
}
