/*
 * Gson mapping of a history page: an optional item list and its total record count.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyHistoryBean(
    @SerializedName("Items") var items: List<EmbyHistoryItem>?,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
