package com.pelnolor.afusekt.bean

/**
 * One page of TMDB movie search results.
 */
data class MovieBean(
    val page: Int,
    val results: List<MovieResult>,
    val total_pages: Int,
    val total_results: Int
)
