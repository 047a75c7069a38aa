/*
 * Registers a Plex play queue for the given library key. After a successful reply, it attaches a
 * PlexBaseInfo to the player and reports a "playing" progress. Other errors are printed and
 * dropped.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBaseInfo
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import kotlinx.coroutines.CancellationException

internal suspend fun initVideoPlexQueue(
    source: VideoSource,
    key: String,
    playView: PlayViewVlc,
    plexMachineId: String,
    server: String,
    path: String,
    startOffset: Long,
    title: String
) {
    val plexServer = PlexServiceTools.findPairValue(
        source.token,
        "server_clientIdentifier"
    )
    val fakeKey = "server://${plexServer ?: ""}/com.plexapp.plugins.library$key"
    try {
        val response = createPlayQueue(ApiServerPlex.getService(playView, source.path),
                fakeKey,
                source.otpCode,
                PlexServiceTools.getServerToken(source.token),
                Language.currentLanguage(),
                plexMachineId,
                server,
                path
            )
        // An error status or a null body ends the call without storing anything.
        if (!response.isSuccessful) return
        val body = response.body() ?: return
        val mPlexBaseInfo = PlexBaseInfo(source, key, startOffset, body.mediaContainer.playQueueID, plexMachineId, server, path, title)
        playView.plexBaseInfo = mPlexBaseInfo
        // resumePosition is scaled by 1000, so 90 becomes 90000.
        playView.uploadPlexProgress(mPlexBaseInfo, playView.resumePosition * 1000, "playing")
    } catch (e: Exception) {
        // Cancellation is rethrown so that the coroutine still stops.
        if (e is CancellationException) throw e
        e.printStackTrace()
    }
}
