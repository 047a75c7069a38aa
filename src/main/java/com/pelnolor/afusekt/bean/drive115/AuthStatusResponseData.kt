/*
 * Payload of AuthStatusResponse: a numeric status with its message and version.
 */
package com.pelnolor.afusekt.bean.drive115

data class AuthStatusResponseData(
    val msg: String,
    val status: Int,
    val version: String
)
