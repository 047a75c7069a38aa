/*
 * Holds one artwork entry as immutable values: its id, language, likes and URL, all kept as
 * strings.
 */
package com.pelnolor.afusekt.bean

data class Movieart(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
