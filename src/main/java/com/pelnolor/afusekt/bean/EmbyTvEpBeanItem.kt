/*
 * Holds one episode record parsed by Gson from JSON with PascalCase keys, mapping each key to a
 * camelCase property through @SerializedName.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * As a data class, its equals and hashCode cover every constructor property, including the mutable
 * traktProgress, so EmbyTvEpBeanItemDiff counts a progress change as changed content. SeasonName
 * has no annotation and matches the key SeasonName by its own name; traktProgress likewise matches
 * a key named traktProgress. Gson sets fields by reflection without checking Kotlin nullability,
 * so a missing key can leave null in a property typed non-null.
 */
data class EmbyTvEpBeanItem(
    @SerializedName("BackdropImageTags") val backdropImageTags: List<String>,
    @SerializedName("Id") val id: String,
    @SerializedName("ImageTags") val imageTags: EmbyTvEpImageTags,
    @SerializedName("IndexNumber") val indexNumber: Int,
    @SerializedName("IsFolder") val isFolder: Boolean,
    @SerializedName("MediaType") val mediaType: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Overview") val overview: String?,
    @SerializedName("ParentBackdropImageTags") val parentBackdropImageTags: List<String>?,
    @SerializedName("MediaSources") val mediaSources: List<MediaSource>?,
    @SerializedName("ParentBackdropItemId") val parentBackdropItemId: String,
    @SerializedName("People") val people: List<People>?,
    @SerializedName("ParentIndexNumber") val parentIndexNumber: Int,
    @SerializedName("DateCreated") val dateCreated: String?,
    @SerializedName("ParentLogoImageTag") val parentLogoImageTag: String,
    @SerializedName("ParentLogoItemId") val parentLogoItemId: String,
    @SerializedName("PremiereDate") val premiereDate: String,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("SeasonId") val seasonId: String,
    val SeasonName: String,
    @SerializedName("SeriesId") val seriesId: String,
    @SerializedName("SeriesName") val seriesName: String?,
    @SerializedName("SeriesPrimaryImageTag") val seriesPrimaryImageTag: String?,
    @SerializedName("ServerId") val serverId: String,
    @SerializedName("Type") val type: String,
    @SerializedName("ProviderIds") val providerIds: ProviderIds,
    @SerializedName("UserData") val userData: UserData?,
    var traktProgress: Double
)
