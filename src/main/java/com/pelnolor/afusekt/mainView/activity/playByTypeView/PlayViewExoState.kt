/*
 * Immutable screen state for the player view; every field has a default, so PlayViewExoState() is
 * a valid starting value, and updates are made by copying.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

/**
 * Text fields default to empty strings and lists to empty lists, not null, so readers need no null
 * checks.
 */
data class PlayViewExoState(
    val progress: Long = 0L,
    val duration: Long = 0L,
    val bufferedPosition: Long = 0L,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val videoName: String = "",
    val speed: Float = 1.0f,
    val showController: Boolean = false,
    val nowSelectEpisode: Int = 0,
    val playlistLength: Int = 1,
    val subtitleList: List<Any> = emptyList(),
    val showDanmaku: Boolean = false,
    val showJumpButton: Boolean = false,
    val jumpButtonText: String = "",
    val mediaIntroInfo: List<Any> = emptyList(),
    val skipTimeId: String = ""
)
