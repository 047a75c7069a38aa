/*
 * Wraps a play info response: status code, message and its payload.
 */
package com.pelnolor.afusekt.bean.fn

data class PlayInfoResult(
    val code: Int,
    val data: PlayInfoResultData,
    val msg: String
)
