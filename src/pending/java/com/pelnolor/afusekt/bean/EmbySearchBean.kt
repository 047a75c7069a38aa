package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is a separate field, so it need not equal Items.size.
 */
data class EmbySearchBean(
    val Items: List<EmbySearchItem>,
    val TotalRecordCount: Int
)
