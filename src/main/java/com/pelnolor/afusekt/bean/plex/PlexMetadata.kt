/*
 * Holds one Plex metadata item read from JSON with Gson, nesting lists of country, director,
 * genre, image, media, role and writer entries from sibling types.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

data class PlexMetadata(
    @SerializedName("Country") val country: List<PlexCountry>,
    @SerializedName("Director") val director: List<PlexDirector>? ,
    @SerializedName("Genre") val genre: List<PlexGenre>,
    @SerializedName("Image") val image: List<PlexImage>? ,
    @SerializedName("Media") val media: List<PlexMedia>? ,
    @SerializedName("Role") val role: List<PlexRole>,
    val UltraBlurColors: PlexUltraBlurColors,
    @SerializedName("Writer") val writer: List<PlexWriter>? ,
    val addedAt: Int,
    val art: String,
    val audienceRating: Double,
    val audienceRatingImage: String,
    val chapterSource: String,
    val contentRating: String,
    val duration: Int,
    val guid: String,
    val key: String,
    val leafCount: Int?,
    val originalTitle: String,
    val originallyAvailableAt: String?,
    val primaryExtraKey: String,
    val rating: Double,
    val ratingImage: String,
    val ratingKey: String,
    val slug: String,
    val studio: String,
    val summary: String,
    val tagline: String,
    val thumb: String,
    val title: String,
    val type: String,
    var viewCount: Int?,
    val updatedAt: Int,
    val year: Int,
)
