/*
 * Holds one logo image record; as a data class, equality compares all four string fields.
 */
package com.pelnolor.afusekt.bean

data class Movielogo(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
