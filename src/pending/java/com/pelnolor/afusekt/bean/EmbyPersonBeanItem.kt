package com.pelnolor.afusekt.bean

/**
 * Capitalized properties keep the Emby field names; the lowercase vars can be reassigned after
 * construction.
 */
data class EmbyPersonBeanItem(
    val BackdropImageTags: List<String>,
    val CanDelete: Boolean,
    val Id: String,
    val ImageTags: ImageTags,
    val Name: String,
    val PrimaryImageAspectRatio: Double,
    val ServerId: String,
    val Type: String,
    val UserData: UserData,
    var domain:String,
    var userId:String,
    var token:String,
    var sourceId:String,
    var sourceType:String

)
