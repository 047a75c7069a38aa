package com.pelnolor.afusekt.bean

/**
 * A DanDanPlay bangumi trailer link.
 */
data class Trailer(
    val id: Int,
    val url: String,
    val title: String,
    val imageUrl: String,
    val date: String
)
