/*
 * Holds one character art entry: id, language, likes kept as text, URL.
 */
package com.pelnolor.afusekt.bean

data class Characterart(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
