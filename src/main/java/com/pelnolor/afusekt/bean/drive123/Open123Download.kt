/*
 * Gson maps a download response onto this class: an Open123DownloadData payload with code, message
 * and "x-traceID".
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Open123Download(
    val code: Int,
    val `data`: Open123DownloadData,
    val message: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
