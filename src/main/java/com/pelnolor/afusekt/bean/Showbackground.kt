/*
 * Immutable background image record; every field, including likes and season, is a String.
 */
package com.pelnolor.afusekt.bean

data class Showbackground(
    val id: String,
    val lang: String,
    val likes: String,
    val season: String,
    val url: String
)
