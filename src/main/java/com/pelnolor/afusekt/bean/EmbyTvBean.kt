package com.pelnolor.afusekt.bean

/**
 * Items is non-null, and nothing here checks that TotalRecordCount equals its size.
 */
data class EmbyTvBean(
    val Items: List<EmbyTvItem>,
    val TotalRecordCount: Int
)
