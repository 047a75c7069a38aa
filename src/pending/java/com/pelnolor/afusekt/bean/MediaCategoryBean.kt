package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is held apart from Items, so it can differ from Items.size.
 */
data class MediaCategoryBean(
    val Items: List<MediaCategoryItem>,
    val TotalRecordCount: Int
)
