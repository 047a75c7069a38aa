package com.pelnolor.afusekt.bean

/**
 * Row id, TMDB id, title, source and path of a stored movie or episode.
 */
data class SimpleVideoData(
    val id: Long,
    val videoId: String,
    val title: String,
    val sourceId: String,
    val path: String
)
