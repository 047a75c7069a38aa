package com.pelnolor.afusekt.bean.tmdb

/**
 * One page of TMDB TV shows on the air.
 */
data class NowPlayingDataTvBean(
    val page: Int,
    val results: List<SearchFromTmdbBeanResult>,
    val total_pages: Int,
    val total_results: Int
)
