/*
 * An immutable image entry whose id, language, likes count and url are all plain strings.
 */
package com.pelnolor.afusekt.bean

data class Hdclearart(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
