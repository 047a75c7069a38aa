package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * SerializedName properties keep the item's capitalised JSON keys; the other vars can be
 * reassigned after construction. Data-class equality and hashCode cover every property, token
 * included.
 */
data class EmbyHistoryItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>?,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IndexNumber") val indexNumber: Int?,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Overview") val overview: String?,
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>?,
    @SerializedName("ParentLogoImageTag") val parentLogoImageTag: String?,
    @SerializedName("ParentLogoItemId") val parentLogoItemId: String?,
    @SerializedName("CommunityRating") val communityRating: Float? = null,
    @SerializedName("ProductionYear") val productionYear: String?,
    @SerializedName("ParentBackdropItemId") val parentBackdropItemId: String,
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int,
    @SerializedName("ProviderIds") val providerIds: ProviderIds?,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("SeasonId") val seasonId: String,
    val SeasonName: String,
    @SerializedName("SeriesId") val seriesId: String,
    @SerializedName("SeriesName") val seriesName: String,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData,
    var domain: String,
    var userId: String,
    var token: String,
    var sourceId: String,
    var sourceType: String
)
