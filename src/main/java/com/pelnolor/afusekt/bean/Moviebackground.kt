/*
 * Holds one background image entry as immutable values: its id, language, likes and URL, all as
 * strings.
 */
package com.pelnolor.afusekt.bean

data class Moviebackground(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
