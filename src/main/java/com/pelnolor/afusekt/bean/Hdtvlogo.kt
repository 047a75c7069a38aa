/*
 * Holds one logo entry as four strings, likes included, compared by value.
 */
package com.pelnolor.afusekt.bean

data class Hdtvlogo(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
