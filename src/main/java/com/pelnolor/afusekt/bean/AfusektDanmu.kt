/*
 * Holds a danmu reply: status, message, and content that may be null.
 */
package com.pelnolor.afusekt.bean

data class AfusektDanmu(
    val status: Int,
    val message: String,
    val data: DanmuContent?
)
