/*
 * Holds one poster image entry, with its language, like count and URL kept as strings.
 */
package com.pelnolor.afusekt.bean

data class Tvposter(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
