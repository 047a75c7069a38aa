/*
 * Wraps an Anime list with a success flag, error code and message, and a hasMore flag.
 */
package com.pelnolor.afusekt.bean

data class DanDanAnimBean(
    val animes: List<Anime>,
    val errorCode: Int,
    val errorMessage: String,
    val hasMore: Boolean,
    val success: Boolean
)
