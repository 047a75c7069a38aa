/*
 * Holds four corner colors as strings in one immutable value.
 */
package com.pelnolor.afusekt.bean.plex

data class UltraBlurColors(
    val bottomLeft: String,
    val bottomRight: String,
    val topLeft: String,
    val topRight: String
)
