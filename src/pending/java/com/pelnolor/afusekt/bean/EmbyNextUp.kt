package com.pelnolor.afusekt.bean

/**
 * Same shape as EmbyMovie, holding NextUpItem entries.
 */
data class EmbyNextUp(
    val Items: List<NextUpItem>,
    val TotalRecordCount: Int
)
