package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName properties keep the Emby field names; the other vars can be reassigned after
 * construction.
 */
data class EmbyPersonBeanItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("Name") val name: String,
    val PrimaryImageAspectRatio: Double,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData,
    var domain:String,
    var userId:String,
    var token:String,
    var sourceId:String,
    var sourceType:String

)
