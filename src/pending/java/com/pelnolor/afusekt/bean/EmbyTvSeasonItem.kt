package com.pelnolor.afusekt.bean

/**
 * episodeInfo is a mutable constructor property, so it counts in equals; setting it makes
 * otherwise identical items compare unequal.
 */
data class EmbyTvSeasonItem(
    val BackdropImageTags: List<Any>,
    val Id: String,
    val ImageTags: ImageTags,
    val IndexNumber: Int,
    val IsFolder: Boolean,
    val Name: String,
    val ParentBackdropImageTags: List<String>?,
    val ParentBackdropItemId: String,
    val ParentLogoImageTag: String,
    val ParentLogoItemId: String,
    val SeriesId: String,
    val SeriesName: String,
    val SeriesPrimaryImageTag: String?,
    val ServerId: String,
    val Type: String,
    val UserData: UserData?,
    var episodeInfo:EmbyTvEpBean?=null
)
