/*
 * Response envelope for a file list, whose trace ID is read from the JSON key x-traceID.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Drive123File(
    val `code`: Int,
    val `data`: Drive123FileList,
    val `message`: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
