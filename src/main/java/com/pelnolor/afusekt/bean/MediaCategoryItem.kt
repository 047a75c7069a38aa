/*
 * Holds one media category entry read by Gson, mapping capitalized JSON keys onto camel-case
 * properties, plus mutable fields for connection and display details that can be reassigned after
 * construction.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields without SerializedName, such as PrimaryImageAspectRatio, by their exact
 * property names.
 */
data class MediaCategoryItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("Name") val name: String,
    @SerializedName("Prefix") val prefix: String,
    val PrimaryImageAspectRatio: Int,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("SupportsSync") val supportsSync: Boolean,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData,
    var background: Int,
    var domain: String, var userId: String, var token: String, var sourceId: String,  var sourceType: String
)
