/*
 * Wraps an Emby item-list JSON response: its Items array plus the server's TotalRecordCount.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbyFolderBean(
    @SerializedName("Items") val items:List<Item>,
    @SerializedName("TotalRecordCount") val totalRecordCount:Int
)
