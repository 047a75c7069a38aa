/*
 * Search suggestion response that Gson fills from the Items and TotalRecordCount JSON keys.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class SearchSuggestBean(
    @SerializedName("Items") val items: List<SearchSuggestBeanItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
