/*
 * Holds a user's level, VIP flag and allowed download and translation counts.
 */
package com.pelnolor.afusekt.bean

data class UserInfo(
    val allowed_downloads: Int,
    val allowed_translations: Int,
    val ext_installed: Boolean,
    val level: String,
    val user_id: Int,
    val vip: Boolean
)
