/*
 * Gson mapping of a next-up page: its items and the total record count.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyNextUp(
    @SerializedName("Items") val items: List<NextUpItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
