/*
 * One history entry; unlike TraktHistoryItem, its episode, movie and show are all non-null.
 */
package com.pelnolor.afusekt.bean

data class TraktHistoryBeanItem(
    val action: String,
    val episode: TraktHistoryEpisode,
    val id: String,
    val movie: TraktMovie,
    val show: Show,
    val type: String,
    val watched_at: String
)
