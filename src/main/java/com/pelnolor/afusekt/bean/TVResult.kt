package com.pelnolor.afusekt.bean

/**
 * One TMDB TV search result.
 */
data class TVResult(
    val id: String,
    val name: String,
    val original_name: String,
    val overview: String,
    val first_air_date: String,
    val genre_ids: List<Int>,
    val poster_path: String?,
    val backdrop_path: String?,
    val vote_average: Double?
)
