package com.pelnolor.afusekt.bean

/**
 * animeId is an Int but bangumiId is a String; keep them separate.
 */
data class Related(
    val airDay: Int,
    val animeId: Int,
    val animeTitle: String,
    val bangumiId: String,
    val imageUrl: String,
    val isFavorited: Boolean,
    val isOnAir: Boolean,
    val isRestricted: Boolean,
    val rating: Double,
    val searchKeyword: String
)
