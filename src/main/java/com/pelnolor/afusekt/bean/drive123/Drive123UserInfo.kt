/*
 * Gson maps a user-info response onto this class: a UserInfoData payload with code, message and
 * "x-traceID".
 */
package com.pelnolor.afusekt.bean.drive123

import com.google.gson.annotations.SerializedName

data class Drive123UserInfo(
    val code: Int,
    val `data`: UserInfoData,
    val message: String,
    @SerializedName("x-traceID")
    val xTraceID: String
)
