package com.pelnolor.afusekt.bean

/**
 * 用户信息
 */
data class UserConfig(
    var account: String? = "",      //账号
    var traktToken: String = ""
)
