/*
 * Response wrapper carrying a code, a msg and a single FnStreamData.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoStream(
    val code: Int,
    val data: FnStreamData,
    val msg: String
)
