package com.pelnolor.afusekt.bean

/**
 * Every property is non-nullable, so each must be given when constructing.
 */
data class SimilarBean(
    val BackdropImageTags: List<String>,
    val Id: String,
    val ImageTags: ImageTags,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val RunTimeTicks: Long,
    val ServerId: String,
    val Type: String,
    val UserData: UserData
)
