/*
 * Response envelope, shaped like AuthDeviceCode, whose data field carries a DeviceCodeData.
 */
package com.pelnolor.afusekt.bean.drive115

data class DeviceCode(
    val code: Int,
    val data: DeviceCodeData,
    val errno: Int,
    val error: String,
    val message: String,
    val state: Int
)
