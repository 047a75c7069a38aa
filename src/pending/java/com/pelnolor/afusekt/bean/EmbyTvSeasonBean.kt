package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is kept separately and never checked against Items.size.
 */
data class EmbyTvSeasonBean(
    val Items: List<EmbyTvSeasonItem>,
    val TotalRecordCount: Int
)
