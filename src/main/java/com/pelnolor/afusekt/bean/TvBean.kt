/*
 * Holds one page of TVResult items, plus the total counts of pages and results.
 */
package com.pelnolor.afusekt.bean

data class TvBean(
    val page: Int,
    val results: List<TVResult>,
    val total_pages: Int,
    val total_results: Int
)
