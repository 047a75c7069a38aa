/*
 * Holds one anime's id, title, type and its list of episodes.
 */
package com.pelnolor.afusekt.bean

data class Anime(
    val animeId: Int,
    val animeTitle: String,
    val episodes: List<DanDanEpisode>,
    val type: String,
    val typeDescription: String,
)
