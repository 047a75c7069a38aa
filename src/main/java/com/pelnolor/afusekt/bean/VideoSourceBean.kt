/*
 * Holds one video source's account data; token, otpCode and other vars can change, and isScan and
 * show default to true.
 */
package com.pelnolor.afusekt.bean

data class VideoSourceBean(
    val id:Int,
    val sourceId: String,
    val name: String,
    val account: String,
    val password: String,
    val sourceType: String,
    var token: String,
    val path: String,
    var otpCode : String,
    var refreshToken : Boolean,
    var isScan: Boolean = true,
    var show: Boolean = true,
    var backup: String = "",
    var library: String
)
