package com.pelnolor.afusekt.bean

/**
 * TotalRecordCount is its own value, not derived from the Items size.
 */
data class SearchSuggestBean(
    val Items: List<SearchSuggestBeanItem>,
    val TotalRecordCount: Int
)
