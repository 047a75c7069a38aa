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
    var poster_path: String?,
    var backdrop_path: String?,
    var vote_average: Double?
)
