package com.pelnolor.afusekt.bean.drive115

/**
 *获取二维码信息状态
 */
data class AuthStatusResponse(
    val code: Int,
    val data: AuthStatusResponseData,
    val message: String,
    val state: Int
)
