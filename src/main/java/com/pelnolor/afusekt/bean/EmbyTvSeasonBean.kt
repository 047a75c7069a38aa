/*
 * Gson maps a paged response: the decoded items plus the reported total record count.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyTvSeasonBean(
    @SerializedName("Items") val items: List<EmbyTvSeasonItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
