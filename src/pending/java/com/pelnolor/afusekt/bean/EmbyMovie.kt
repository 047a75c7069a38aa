package com.pelnolor.afusekt.bean

/**
 * Items is non-null here, unlike EmbyHistoryBean.
 */
data class EmbyMovie(
    val Items: List<EmbyMovieItem>,
    val TotalRecordCount: Int
)
