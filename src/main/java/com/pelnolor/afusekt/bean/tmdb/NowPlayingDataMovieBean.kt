/*
 * Holds one results page, its date bounds, and the total page and result counts.
 */
package com.pelnolor.afusekt.bean.tmdb

data class NowPlayingDataMovieBean(
    val dates: NowPlayingDataMovieBeanDates,
    val page: Int,
    val results: List<SearchFromTmdbBeanResult>,
    val total_pages: Int,
    val total_results: Int
)
