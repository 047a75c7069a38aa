package com.pelnolor.afusekt.bean

/**
 * Equality compares every property, including the mutable traktProgress, so changing progress in
 * place also changes what equals its earlier copy and its hash.
 */
data class EmbyTvEpBeanItem(
    val BackdropImageTags: List<String>,
    val Id: String,
    val ImageTags: EmbyTvEpImageTags,
    val IndexNumber: Int,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val Overview: String?,
    val ParentBackdropImageTags: List<String>?,
    val MediaSources: List<MediaSource>?,
    val ParentBackdropItemId: String,
    val People: List<People>?,
    val ParentIndexNumber: Int,
    val DateCreated: String?,
    val ParentLogoImageTag: String,
    val ParentLogoItemId: String,
    val PremiereDate: String,
    val RunTimeTicks: Long,
    val SeasonId: String,
    val SeasonName: String,
    val SeriesId: String,
    val SeriesName: String?,
    val SeriesPrimaryImageTag: String?,
    val ServerId: String,
    val Type: String,
    val ProviderIds: ProviderIds,
    val UserData: UserData?,
    var traktProgress: Double
)
