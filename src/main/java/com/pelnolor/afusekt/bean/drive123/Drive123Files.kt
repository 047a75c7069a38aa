/*
 * Gson envelope for a file listing, shaped like Drive123FileDetail but carrying Drive123FilesData.
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Drive123Files(
    val code: Int,
    val `data`: Drive123FilesData,
    val message: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
