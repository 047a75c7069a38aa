/*
 * Holds one additional part of a media item as parsed by Gson, with each field bound to the JSON
 * name in its @SerializedName. ExtraType has no annotation, so it binds to a JSON key spelled
 * exactly ExtraType.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class AdditionalPartsItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    val ExtraType: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags?,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
