/*
 * Token payload; either token may be null, while expires_in is never null.
 */
package com.pelnolor.afusekt.bean.drive115

data class DeviceCodeData(
    val access_token: String?,
    val refresh_token: String?,
    val expires_in: Long,
)
