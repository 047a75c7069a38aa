/*
 * Holds one anime listing's ids, title, episode count, image, rating and favorite flag; both ids
 * may be null.
 */
package com.pelnolor.afusekt.bean

data class AnimeVideo(
    val animeId: String?,
    val animeTitle: String,
    val bangumiId: String?,
    val episodeCount: Int,
    val imageUrl: String,
    val isFavorited:Boolean,
    val rating:Double,
    val startDate: String,
    val type: String,
    val typeDescription: String
)
