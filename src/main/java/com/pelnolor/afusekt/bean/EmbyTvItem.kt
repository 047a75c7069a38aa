/*
 * Gson maps one JSON item object onto this immutable class, using each field's SerializedName key
 * to read the capitalized JSON names.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * AirDays has no SerializedName, so Gson matches it by the field name itself, and its elements
 * stay untyped as Any.
 */
data class EmbyTvItem(
    val AirDays: List<Any>,
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("Name") val name: String,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
