/*
 * Holds one page of search results plus the page and result totals.
 */
package com.pelnolor.afusekt.bean.tmdb

data class SearchFromTmdbBean(
    val page: Int,
    val results: List<SearchFromTmdbBeanResult>,
    val total_pages: Int,
    val total_results: Int
)
