/*
 * One season banner image record; all fields, even likes and season, are Strings.
 */
package com.pelnolor.afusekt.bean

data class Seasonbanner(
    val id: String,
    val lang: String,
    val likes: String,
    val season: String,
    val url: String
)
