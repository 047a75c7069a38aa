/*
 * Models one next-up entry read from PascalCase JSON, mapping each key through @SerializedName
 * onto a camelCase property and nesting image tags and user data as their own types.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class NextUpItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<Any>,
    @SerializedName("CanDelete") val canDelete: Boolean,
    @SerializedName("Container") val container: String,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: ImageTags,
    @SerializedName("IndexNumber") val indexNumber: Int,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>,
    @SerializedName("ParentBackdropItemId") val parentBackdropItemId: String,
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int,
    @SerializedName("ParentLogoImageTag") val parentLogoImageTag: String,
    @SerializedName("ParentLogoItemId") val parentLogoItemId: String,
    @SerializedName("PremiereDate") val premiereDate: String,
    val PrimaryImageAspectRatio: Double,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("SeasonId") val seasonId: String?,
    val SeasonName: String,
    @SerializedName("SeriesId") val seriesId: String?,
    @SerializedName("SeriesName") val seriesName: String,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("SupportsSync") val supportsSync: Boolean,
    @SerializedName("Type") val type: String,
    @SerializedName("UserData") val userData: UserData
)
