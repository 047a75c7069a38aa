/*
 * Holds four non-null strings, one per named corner, with value-based equality.
 */
package com.pelnolor.afusekt.bean.plex

data class PlexDetailUltraBlurColors(
    val bottomLeft: String,
    val bottomRight: String,
    val topLeft: String,
    val topRight: String
)
