/*
 * Gson mapping of a page of person items with its total record count.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyPersonBean(
    @SerializedName("Items") val items: List<EmbyPersonBeanItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
