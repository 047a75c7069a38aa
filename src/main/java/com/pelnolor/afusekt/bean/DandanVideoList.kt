/*
 * Wraps an AnimeVideo list with a success flag, error code and message; unlike DanDanAnimBean it
 * has no hasMore flag.
 */
package com.pelnolor.afusekt.bean

data class DandanVideoList(
    val animes: List<AnimeVideo>,
    val errorCode: Int,
    val errorMessage: String,
    val success: Boolean
)
