/*
 * Gson maps a reply's "Items" array to SimilarBean entries and its "TotalRecordCount" to an Int.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbySimilarBean(
    @SerializedName("Items") val items: List<SimilarBean>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
