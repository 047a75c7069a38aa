/*
 * Gson fills this from a JSON page of category items and its total record count.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class MediaCategoryBean(
    @SerializedName("Items") val items: List<MediaCategoryItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
