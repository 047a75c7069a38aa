/*
 * Paused entry with Double progress; episode, movie and show may each be null.
 */
package com.pelnolor.afusekt.bean

data class TraktHistoryItem(
    val episode: TraktHistoryEpisode?,
    val id: String,
    val movie: Movie?,
    val paused_at: String,
    val progress: Double,
    val show: Show?,
    val type: String
)
