/*
 * Gson response envelope for file detail; the hyphenated trace-ID key is mapped explicitly.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Drive123FileDetail(
    val code: Int,
    val `data`: Drive123FileDetailData,
    val message: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
