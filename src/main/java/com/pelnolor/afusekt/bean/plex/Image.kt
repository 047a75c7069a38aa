/*
 * Plain data class holding an image's alt text, type and URL.
 */
package com.pelnolor.afusekt.bean.plex

data class Image(
    val alt: String,
    val type: String,
    val url: String
)
