package com.pelnolor.afusekt.bean.tmdb

/**
 * One page of TMDB movies similar to a movie.
 */
data class TmdbMovieSimilarBean(
    val page: Int,
    val results: List<SearchFromTmdbBeanResult>,
    val total_pages: Int,
    val total_results: Int
)
