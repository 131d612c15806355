/*
 * A Serializable media item whose fields are all nullable and default to null, so it can be
 * created empty.
 */
package com.gardelia.to.smart.tv.models

import java.io.Serializable

data class MediaModel(
    var id: Int? = null,
    var albumName: String? = null,
    var photoUri: String? = null,
    var duration: Long? = null,
    var title: String? = null,
    var isSelected: Boolean? = null,
) : Serializable
