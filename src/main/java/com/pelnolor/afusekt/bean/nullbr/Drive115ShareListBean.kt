/*
 * Holds one page of share entries for a media item, with page counters for paging through results.
 */
package com.pelnolor.afusekt.bean.nullbr

import com.google.gson.annotations.SerializedName

data class Drive115ShareListBean(
    @SerializedName("115")
    val drive115ShareList: List<Drive115Share>?,
    val id: Int,
    val media_type: String,
    val page: Int,
    val total_page: Int
)
