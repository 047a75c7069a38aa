package com.pelnolor.afusekt.bean

/**
 * Items is nullable and mutable, so readers must handle null.
 */
data class EmbyHistoryBean(
    var Items: List<EmbyHistoryItem>?,
    val TotalRecordCount: Int
)
