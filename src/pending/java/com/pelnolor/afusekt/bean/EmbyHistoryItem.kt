package com.pelnolor.afusekt.bean

/**
 * Capitalised properties keep the item's field names as they stand; lowercase vars can be
 * reassigned after construction. Data-class equality and hashCode cover every property, token
 * included.
 */
data class EmbyHistoryItem(
    val BackdropImageTags: List<String>?,
    val Id: String,
    val ImageTags: ImageTags,
    val IndexNumber: Int?,
    val IsFolder: Boolean,
    val MediaType: String,
    val Name: String,
    val Overview: String?,
    val ParentBackdropImageTags: List<String>?,
    val ParentLogoImageTag: String?,
    val ParentLogoItemId: String?,
    val CommunityRating: Float? = null,
    val ProductionYear: String?,
    val ParentBackdropItemId: String,
    val ParentIndexNumber: Int,
    val ProviderIds: ProviderIds?,
    val RunTimeTicks: Long,
    val SeasonId: String,
    val SeasonName: String,
    val SeriesId: String,
    val SeriesName: String,
    val SeriesPrimaryImageTag: String,
    val ServerId: String,
    val Type: String,
    val UserData: UserData,
    var domain: String,
    var userId: String,
    var token: String,
    var sourceId: String,
    var sourceType: String
)
