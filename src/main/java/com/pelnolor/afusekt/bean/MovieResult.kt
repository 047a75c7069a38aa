package com.pelnolor.afusekt.bean

/**
 * One TMDB movie search result.
 */
data class MovieResult(
    val id: String,
    val title: String,
    val original_title: String,
    val overview: String,
    var release_date: String?,
    val genre_ids: List<Int>,
    var poster_path: String?,
    var backdrop_path: String?,
    var vote_average: Double?
)
