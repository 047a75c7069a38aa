/*
 * Holds one clear logo entry: id, language, likes kept as text, URL.
 */
package com.pelnolor.afusekt.bean

data class Clearlogo(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
