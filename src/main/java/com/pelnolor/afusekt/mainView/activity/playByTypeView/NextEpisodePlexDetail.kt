/*
 * Loads the player's stored video source, fetches the episode's Plex detail, and starts playback
 * of that episode with the offsets of its first marker. A missing source or an empty response body
 * ends the call without starting anything, and exceptions are printed rather than rethrown.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun nextEpisodePlexDetail(vlc: PlayViewVlc,metadata:PlexBeanChildMetadata,serverDomain:String,clientIdentifier:String) {
   // The database read runs on the IO dispatcher, and a missing source returns here before any
   // network request.
   val videoSource = withContext(Dispatchers.IO) {
       AppDatabase.getDatabase(vlc.applicationContext).getVideoSourceDao().findById(vlc.videoSourceId)
   }?:return
    try {
        val apiService = ApiServerPlex.getService(vlc.applicationContext,videoSource.path)
        // Requests the Plex detail of the episode, including its markers
        val response = getEpisodeMetadata(
            apiService,
            metadata.ratingKey,
            videoSource.otpCode,
            PlexServiceTools.getServerToken(videoSource.token)
        )
        // Only the first marker of the first metadata entry is used; if either is absent, both
        // offsets fall back to 0.
        response.body()?.let { videoDetail ->
           PlexServiceTools.startVideoPlayer(
                vlc,
                metadata.key,
                metadata.ratingKey,
                metadata.parentRatingKey,
                metadata.grandparentRatingKey?:"",
                metadata.parentIndex,
                metadata.index,
                metadata.title,
                "tv",
                "",
                "",
                vlc.videoSourceId, serverDomain, metadata.viewOffset?:0L, metadata.duration,
                clientIdentifier,vlc.videoIndex,vlc.subtitleIndex,vlc.audioIndex,
               "VLC",
                metadata.media?:listOf(),
                videoDetail.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.startTimeOffset?:0,
                videoDetail.mediaContainer.metadata.firstOrNull()?.marker?.firstOrNull()?.endTimeOffset?:0
            )
        }
    } catch (e: Exception) {
        // The caller gets a normal return whether the request or the player start failed.
        e.printStackTrace()
    }
}
