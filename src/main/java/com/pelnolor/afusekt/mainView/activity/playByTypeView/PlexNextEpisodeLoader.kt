/*
 * Starts playback of a Plex episode from the MPV view. It looks up the stored video source on the
 * IO dispatcher, asks the Plex service for the episode's metadata and reads the first marker's
 * start and end offsets. It then passes those offsets, the episode fields and the player's stored
 * track indices to startVideoPlayer.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 拉取下一集的 Plex 详情并调用 [PlexServiceTools.startVideoPlayer] 播放。
 */
internal class PlexNextEpisodeLoader(
    private val playView: PlayViewMpv,
    private val metadata: PlexBeanChildMetadata,
    private val key: String,
    private val parentKey: String,
) {
    suspend fun run() {
        // The database lookup runs on Dispatchers.IO; a missing source for videoSourceId ends the
        // run without playing.
        val videoSource = withContext(Dispatchers.IO) {
            AppDatabase.getDatabase(playView.applicationContext).getVideoSourceDao().findById(playView.videoSourceId)
        } ?: return

        try {
            val service = ApiServerPlex.getService(playView.applicationContext, videoSource.path)
            val response = getEpisodeMetadata(service, 
                metadata.ratingKey,
                videoSource.otpCode,
                PlexServiceTools.getServerToken(videoSource.token)
            )
            response.body()?.let { resp ->
                val mediaList = metadata.media ?: emptyList()
                // Offsets come only from the first marker of the first returned metadata; either
                // one becomes 0L when absent, and a null body skips playback.
                val startTime = resp.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.startTimeOffset ?: 0L
                val endTime = resp.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.endTimeOffset ?: 0L
                PlexServiceTools.startVideoPlayer(
                    playView,
                    metadata.key,
                    metadata.ratingKey,
                    metadata.parentRatingKey,
                    metadata.grandparentRatingKey ?: "",
                    metadata.parentIndex,
                    metadata.index,
                    metadata.title,
                    "tv",
                    "",
                    "",
                    playView.videoSourceId,
                    key,
                    metadata.viewOffset ?: 0,
                    metadata.duration,
                    parentKey,
                    playView.videoIndex,
                    playView.subtitleIndex,
                    playView.audioIndex,
                    "MPV",
                    mediaList,
                    startTime,
                    endTime
                )
            }
        } catch (ex: Exception) {
            // Any exception from building the service, the request or starting the player is only
            // printed, so the call ends without playback.
            ex.printStackTrace()
        }
    }
}
