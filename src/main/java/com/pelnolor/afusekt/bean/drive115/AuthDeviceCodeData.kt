/*
 * Payload of AuthDeviceCode, holding the QR code string, sign, time and uid.
 */
package com.pelnolor.afusekt.bean.drive115

data class AuthDeviceCodeData(
    val qrcode: String,
    val sign: String,
    val time: Long,
    val uid: String
)
