/*
 * A read-only snapshot of a player's playback flags and settings.
 */
package com.pelnolor.afusekt.bean

data class PlayState(
    val CanSeek: Boolean,
    val IsMuted: Boolean,
    val IsPaused: Boolean,
    val PlaybackRate: Int,
    val RepeatMode: String,
    val SubtitleOffset: Int
)
