/*
 * The same four string fields as Hdclearart, kept as a separate type.
 */
package com.pelnolor.afusekt.bean

data class Hdmovieclearart(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
