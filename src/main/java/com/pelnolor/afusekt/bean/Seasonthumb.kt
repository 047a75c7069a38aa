/*
 * One season thumb image record; likes and season are kept as Strings.
 */
package com.pelnolor.afusekt.bean

data class Seasonthumb(
    val id: String,
    val lang: String,
    val likes: String,
    val season: String,
    val url: String
)
