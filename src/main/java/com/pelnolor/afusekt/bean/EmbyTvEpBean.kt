/*
 * Gson maps "Items" to EmbyTvEpBeanItem entries and "TotalRecordCount" to a Long, unlike the Int
 * totals in the other two beans.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyTvEpBean(
    @SerializedName("Items") val items: List<EmbyTvEpBeanItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Long
)
