/*
 * Wraps a status code and message around a nested FnInfoData payload.
 */
package com.pelnolor.afusekt.bean.fn

data class FnInfo(
    val code: Int,
    val data: FnInfoData,
    val msg: String
)
