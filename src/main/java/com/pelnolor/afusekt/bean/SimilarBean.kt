/*
 * Holds one similar item, with Gson mapping the capitalised JSON keys onto camelCase properties
 * through @SerializedName.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson sets fields reflectively rather than through this constructor, so a key missing from the
 * JSON can leave a non-nullable property null.
 */
data class SimilarBean(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
