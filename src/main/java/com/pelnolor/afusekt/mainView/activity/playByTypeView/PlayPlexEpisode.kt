package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewExo2.playPlexEpisode(it: PlexBeanChildMetadata) {
    stopPlayback()
    durationMs = System.currentTimeMillis()
    updateLoadingState(true)
    // File key and container come from the first part of the selected media entry, or of the first
    // entry when the index is out of range. Missing pieces become empty strings.
    val media = it.media?.getOrNull(mediaSourceIndex) ?: it.media?.firstOrNull()
    val file = media?.part?.firstOrNull()?.key?:""
    val container = media?.part?.firstOrNull()?.container?:""
    // Without a stored source there is no server path or token, so nothing is played.
    val videoSource = withContext(Dispatchers.IO) { loadVideoSource() } ?: return
    try {
        val serverApi = ApiServerPlex.getService(applicationContext, videoSource.path)
        val response = getEpisodeMetadata(serverApi, it.ratingKey,
            videoSource.otpCode, PlexServiceTools.getServerToken(videoSource.token))
        // An empty response body ends here without starting the player.
        val json = response.body() ?: return
        // Marker offsets come from the first marker of the first metadata entry and default to 0
        // when absent.
        PlexServiceTools.startVideoPlayer(
            this, it.key, it.ratingKey, it.parentRatingKey,
            it.grandparentRatingKey?:"", it.parentIndex, it.index, it.title, "tv", "",
            "", videoSourceId, file, it.viewOffset?:0, it.duration, container, mediaSourceIndex, subtitleIndex, audioIndex,
            "EXO", it.media?: emptyList(),
            json.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.startTimeOffset?: 0,
            json.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.endTimeOffset?: 0
        )
    } catch (ex: Exception) {
        // Request or parsing failures are logged, the loading state is cleared, and no player is started.
        ex.printStackTrace()
        updateLoadingState(false)
    }
}
