package com.pelnolor.afusekt.bean

/**
 * AirDays holds Any elements, so each entry needs a cast before use.
 */
data class EmbyTvItem(
    val AirDays: List<Any>,
    val BackdropImageTags: List<String>,
    val Id: String,
    val ImageTags: EmbyTvImageTags,
    val IsFolder: Boolean,
    val Name: String,
    val RunTimeTicks: Long,
    val ServerId: String,
    val Type: String,
    val UserData: UserData
)
