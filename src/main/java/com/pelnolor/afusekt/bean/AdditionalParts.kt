/*
 * Maps the capitalized Items and TotalRecordCount JSON keys onto camelCase properties through
 * Gson.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class AdditionalParts(
    @SerializedName("Items") val items: List<AdditionalPartsItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
