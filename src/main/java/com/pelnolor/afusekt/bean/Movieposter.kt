/*
 * Holds one poster image record whose id, lang, likes and url are all non-null strings.
 */
package com.pelnolor.afusekt.bean

data class Movieposter(
    val id: String,
    val lang: String,
    val likes: String,
    val url: String
)
