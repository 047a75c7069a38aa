/*
 * Holds four color strings, one for each corner, as an immutable value.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexUltraBlurColors(
    val bottomLeft: String,
    val bottomRight: String,
    val topLeft: String,
    val topRight: String
)
