/*
 * Holds a video-play reply whose nullable normal stream comes with result and error fields.
 */
package com.pelnolor.afusekt.bean.drive189

data class Drive189VideoPlayUrl(
    val normal: Drive189VideoPlayUrlNormal?,
    val res_code: Int,
    val res_message: String,
    val errorCode: String?,
    val errorMsg: String?
)
