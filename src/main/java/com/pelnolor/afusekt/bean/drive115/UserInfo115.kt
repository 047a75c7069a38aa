/*
 * Wraps a user-info reply. Here code is a String, while Search115Result uses an Int.
 */
package com.pelnolor.afusekt.bean.drive115

data class UserInfo115(
    val state: Boolean,
    val message: String,
    val code: String,
    val data: UserInfoData
)
