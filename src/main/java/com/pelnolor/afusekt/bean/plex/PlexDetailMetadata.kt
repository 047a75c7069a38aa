/*
 * Holds one media item's detail record as Gson reads it from a JSON response, with nested lists
 * for chapters, cast, genres, media and markers alongside scalar keys, titles, ratings and
 * timestamps.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexDetailMetadata(
    @SerializedName("Chapter") val chapter: List<PlexDetailChapter>?,
    @SerializedName("Country") val country: List<PlexDetailCountry>?,
    @SerializedName("Director") val director: List<PlexDetailDirector>?,
    val Extras: PlexDetailExtras,
    @SerializedName("Genre") val genre: List<PlexDetailGenre>?,
    val Guid: List<PlexDetailGuid>?,
    @SerializedName("Image") val image: List<PlexDetailImage>,
    @SerializedName("OnDeck") val onDeck: PlexVideoDetailOnDeck?,
    @SerializedName("Media") val media: List<PlexDetailMedia>,
    val Producer: List<PlexDetailProducer>?,
    val Rating: List<PlexDetailRating>?,
    val Review: List<PlexDetailReview>?,
    @SerializedName("Role") val role: List<PlexDetailRole>?,
    @SerializedName("Marker") val marker: List<PlexDetailMarkerItem>?,
    val UltraBlurColors: PlexDetailUltraBlurColors,
    @SerializedName("Writer") val writer: List<PlexDetailWriter>,
    val grandparentRatingKey: String?,
    val parentRatingKey: String?,
    val parentIndex: Int?,
    val index: Int?,
    val addedAt: Int,
    val art: String,
    val audienceRating: Double,
    val audienceRatingImage: String,
    val chapterSource: String,
    val contentRating: String?,
    val duration: Int,
    val guid: String,
    val key: String,
    val librarySectionID: String,
    val librarySectionKey: String,
    val librarySectionTitle: String,
    val originalTitle: String,
    val originallyAvailableAt: String?,
    val rating: Double?,
    val ratingImage: String,
    val ratingKey: String,
    val slug: String,
    val studio: String,
    val summary: String,
    val tagline: String?,
    val thumb: String,
    val title: String,
    val type: String,
    val updatedAt: Int,
    var viewCount: Int?,
    val viewOffset: Long?,
    val year: Int,
    var seasonInfo: List<PlexBeanChildMetadata>?,
    var similar: List<PlexMetadata>?
)
