package com.pelnolor.afusekt.bean

/**
 * Generated equality compares every field, so diffing sees any field change.
 */
data class AdditionalPartsItem(
    val BackdropImageTags: List<String>,
    val ExtraType: String,
    val Id: String,
    val ImageTags: ImageTags?,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val RunTimeTicks: Long,
    val ServerId: String,
    val Type: String,
    val UserData: UserData
)
