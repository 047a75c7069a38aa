package com.pelnolor.afusekt.bean

/**
 * One TMDB movie search result.
 */
data class MovieResult(
    val id: String,
    val title: String,
    val original_title: String,
    val overview: String,
    val release_date: String,
    val genre_ids: List<Int>,
    val poster_path: String?,
    val backdrop_path: String?,
    val vote_average: Double?
)
