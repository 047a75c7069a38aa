/*
 * Holds a list of result data plus page, per_page, total_count and total_pages integers.
 */
package com.pelnolor.afusekt.bean

data class OpenSubtitleSearchResultBean(
    val data: List<OpenSubtitleSearchResultData>,
    val page: Int,
    val per_page: Int,
    val total_count: Int,
    val total_pages: Int
)
