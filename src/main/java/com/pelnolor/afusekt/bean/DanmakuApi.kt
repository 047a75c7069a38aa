/*
 * Holds one danmaku API entry; isDefault is false unless given.
 */
package com.pelnolor.afusekt.bean

data class DanmakuApi(
    val id: Int,
    val name: String,
    val url: String,
    val isDefault: Boolean = false
)
