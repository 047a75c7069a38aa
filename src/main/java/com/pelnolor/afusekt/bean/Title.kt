package com.pelnolor.afusekt.bean

/**
 * A DanDanPlay bangumi title in one language.
 */
data class Title(
    val language: String,
    val title: String
)
