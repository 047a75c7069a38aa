/*
 * Holds one thumb image record; likes is kept as a string, not a number.
 */
package com.pelnolor.afusekt.bean

data class Moviethumb(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
