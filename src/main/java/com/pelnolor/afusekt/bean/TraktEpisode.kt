package com.pelnolor.afusekt.bean

/**
 * The episode of a Trakt scrobble, by season and episode number.
 */
data class TraktEpisode(
    val season: Int,
    val number: Int
)
