package com.pelnolor.afusekt.bean

/**
 * Items is non-null, and nothing here checks that TotalRecordCount equals its size.
 */
data class EmbySimilarBean(
    val Items: List<SimilarBean>,
    val TotalRecordCount: Int
)
