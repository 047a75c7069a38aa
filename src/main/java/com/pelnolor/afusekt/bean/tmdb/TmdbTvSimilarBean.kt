package com.pelnolor.afusekt.bean.tmdb

/**
 * One page of TMDB TV shows similar to a show.
 */
data class TmdbTvSimilarBean(
    val page: Int,
    val results: List<SearchFromTmdbBeanResult>,
    val total_pages: Int,
    val total_results: Int
)
