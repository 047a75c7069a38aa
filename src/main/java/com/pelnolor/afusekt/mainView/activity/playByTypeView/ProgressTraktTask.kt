/*
 * Reports the play view's current video to Trakt with its ids, episode fields, progress, name and
 * year; a missing stored token is sent as an empty string.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.TraktTools

internal class ProgressTraktTask(
    private val playView: PlayViewExo2,
    private val action: String,
    private val progress: Float
) {
    suspend fun run() {
    val traktToken = TraktTools.getTraktToken(playView.applicationContext)
    // Any action other than "start" is sent as "stop".
    val actionStatus = when (action) {
        "start" -> "start"
        else -> "stop"
    }
    // Only "Movie" maps to movie; any other value is sent as tv.
    val mediaType = when (playView.mediaType == "Movie") {
        true -> "movie"
        else -> "tv"
    }
    TraktTools.uploadTraktVideo(
        actionStatus, mediaType, playView.imdbId, playView.tmdbId,
        playView.seasonNumber, playView.episodeNumber, progress,
        playView.videoName, playView.videoYear,
        playView.applicationContext, traktToken ?: ""
    )
    }
}
