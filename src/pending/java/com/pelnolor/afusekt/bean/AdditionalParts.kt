package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is its own field, so it need not equal Items.size.
 */
data class AdditionalParts(
    val Items: List<AdditionalPartsItem>,
    val TotalRecordCount: Int
)
