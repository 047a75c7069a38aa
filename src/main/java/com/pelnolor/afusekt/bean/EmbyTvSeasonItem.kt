/*
 * Holds one season of a TV series as Gson maps it from JSON keys written in capitals, plus
 * episodeInfo, a mutable field with no @SerializedName that can be set after parsing.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Generated equals, hashCode and copy cover every constructor property, including episodeInfo, so
 * assigning episodeInfo changes whether two items compare equal.
 */
data class EmbyTvSeasonItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<Any>,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IndexNumber") val indexNumber: Int,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("Name") val name: String,
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>?,
    @SerializedName("ParentBackdropItemId") val parentBackdropItemId: String,
    @SerializedName("ParentLogoImageTag") val parentLogoImageTag: String,
    @SerializedName("ParentLogoItemId") val parentLogoItemId: String,
    @SerializedName("SeriesId") val seriesId: String,
    @SerializedName("SeriesName") val seriesName: String,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String?,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData?,
    var episodeInfo:EmbyTvEpBean?=null
)
