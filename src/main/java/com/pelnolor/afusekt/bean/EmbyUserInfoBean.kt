package com.pelnolor.afusekt.bean

/**
 * Every field is non-null, so an instance needs all four values.
 */
data class EmbyUserInfoBean(
    val AccessToken: String,
    val ServerId: String,
    val SessionInfo: SessionInfo,
    val User: User
)
