package com.pelnolor.afusekt.bean

/**
 * Only SeasonId and SeriesId are nullable, so code reading them must handle null; every other
 * field is non-null and must be supplied.
 */
data class NextUpItem(
    val BackdropImageTags: List<Any>,
    val CanDelete: Boolean,
    val Container: String,
    val Id: String,
    val ImageTags: ImageTags,
    val IndexNumber: Int,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val ParentBackdropImageTags: List<String>,
    val ParentBackdropItemId: String,
    val ParentIndexNumber: Int,
    val ParentLogoImageTag: String,
    val ParentLogoItemId: String,
    val PremiereDate: String,
    val PrimaryImageAspectRatio: Double,
    val RunTimeTicks: Long,
    val SeasonId: String?,
    val SeasonName: String,
    val SeriesId: String?,
    val SeriesName: String,
    val SeriesPrimaryImageTag: String,
    val ServerId: String,
    val SupportsSync: Boolean,
    val Type: String,
    val UserData: UserData
)
