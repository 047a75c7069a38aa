/*
 * Gson maps a JSON response onto this class: a Drive123OldFileData payload plus code, message and
 * the "x-traceID" value.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Drive123OldFileListData(
    val code: Int,
    val `data`: Drive123OldFileData,
    val message: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
