package com.pelnolor.afusekt.bean

/**
 * Only the last six properties are var; all others stay fixed once the item is constructed.
 */
data class MediaCategoryItem(
    val BackdropImageTags: List<String>,
    val CanDelete: Boolean,
    val Id: String,
    val ImageTags: ImageTags,
    val Name: String,
    val Prefix: String,
    val PrimaryImageAspectRatio: Int,
    val ServerId: String,
    val SupportsSync: Boolean,
    val Type: String,
    val UserData: UserData,
    var background: Int,
    var domain: String, var userId: String, var token: String, var sourceId: String,  var sourceType: String
)
