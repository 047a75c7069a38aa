package com.pelnolor.afusekt.bean

/**
 * A DanDanPlay bangumi tag with its vote count.
 */
data class Tag(
    val id: Int,
    val name: String,
    val count: Int
)
