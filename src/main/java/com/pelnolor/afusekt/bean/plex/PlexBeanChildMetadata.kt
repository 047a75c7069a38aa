/*
 * Holds one Plex child metadata item as a data class that Gson fills from JSON, nesting its
 * images, media and blur colors.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * Fields read JSON keys of the same name, except image and media, which map to Image and Media;
 * viewCount and episodeList stay reassignable, and episodeList nests items of this same type.
 */
data class PlexBeanChildMetadata(
    @SerializedName("Image") val image: List<PlexImage>,
    val UltraBlurColors: UltraBlurColors,
    @SerializedName("Media") val media: List<PlexDetailMedia>?,
    val addedAt: Int,
    val duration: Long,
    val art: String,
    val guid: String,
    val index: Int,
    val key: String,
    val leafCount: Int,
    val parentGuid: String,
    val parentIndex: Int,
    val parentKey: String,
    val parentRatingKey: String,
    val grandparentTitle: String,
    val grandparentRatingKey: String?,
    val parentSlug: String,
    val parentStudio: String,
    val parentThumb: String,
    val parentTitle: String,
    val ratingKey: String,
    val summary: String?,
    val thumb: String,
    val title: String,
    val titleSort: String,
    val type: String,
    val updatedAt: Int,
    val viewedLeafCount: Int,
    var viewCount: Int?,
    val viewOffset: Long?,
    val year: Int,
    var episodeList: List<PlexBeanChildMetadata>?,
)
