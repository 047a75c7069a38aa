/*
 * Pairs a display title with its value, both kept as strings.
 */
package com.pelnolor.afusekt.bean

data class VideoScale(
    val title: String,
    val value: String
)
