/*
 * Maps the Gson-parsed Emby search reply: its items list and TotalRecordCount.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class EmbySearchBean(
    @SerializedName("Items") val items: List<EmbySearchItem>,
    @SerializedName("TotalRecordCount") val totalRecordCount: Int
)
