/*
 * Holds one clear art entry: id, language, likes kept as text, URL.
 */
package com.pelnolor.afusekt.bean

data class Clearart(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
