package com.pelnolor.afusekt.bean.plex

/**
 * Only viewCount is a var, and since data-class equality and hashCode include it, changing it
 * alters both. Director, Image, Media, Writer, leafCount and originallyAvailableAt may be null.
 */
data class PlexMetadata(
    val Country: List<PlexCountry>,
    val Director: List<PlexDirector>? ,
    val Genre: List<PlexGenre>,
    val Image: List<PlexImage>? ,
    val Media: List<PlexMedia>? ,
    val Role: List<PlexRole>,
    val UltraBlurColors: PlexUltraBlurColors,
    val Writer: List<PlexWriter>? ,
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
