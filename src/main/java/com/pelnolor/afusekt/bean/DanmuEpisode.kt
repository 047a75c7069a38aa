/*
 * One episode record; lastWatched and seasonId are untyped Any values.
 */
package com.pelnolor.afusekt.bean

data class DanmuEpisode(
    val airDate: String,
    val episodeId: String,
    val episodeNumber: String,
    val episodeTitle: String,
    val lastWatched: Any,
    val seasonId: Any
)
