package com.pelnolor.afusekt.bean.drive115

/**
 * 获取二维码
 */
data class AuthDeviceCode(
    val code: Int,
    val data: AuthDeviceCodeData,
    val errno: Int,
    val error: String,
    val message: String,
    val state: Int
)
