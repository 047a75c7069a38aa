package com.pelnolor.afusekt.bean

/**
 * The movie or episode an OpenSubtitles subtitle belongs to.
 */
data class FeatureDetails(
    val feature_id: Int,
    val feature_type: String,
    val year: Int,
    val title: String,
    val movie_name: String,
    val imdb_id: Int?,
    val tmdb_id: Int?
)
