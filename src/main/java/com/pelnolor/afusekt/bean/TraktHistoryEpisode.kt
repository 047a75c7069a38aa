/*
 * Value holder naming an episode by season, number, title and ids.
 */
package com.pelnolor.afusekt.bean

data class TraktHistoryEpisode(
    val ids: Ids,
    val number: Int,
    val season: Int,
    val title: String
)
