/*
 * Builds a playback URL for a movie or an episode and opens it in an external player; an episode's
 * part key comes from a fresh episode lookup first.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlexServiceTools
import java.util.UUID

internal suspend fun PlexVideoDetail.playBtnSetCoroutine(
    metadata: PlexDetailMetadata?,
    childMetadata: PlexBeanChildMetadata?,
    cacheSource: VideoSource
){
    // A missing part or episode gives an empty key instead of null, so the URL is still built and
    // opened.
    val key: String = if (metadata != null) {
        metadata.media[selectedVideoIndex].part.firstOrNull()?.key ?: ""
    } else {
        val curTvRespon = childMetadata?.let { getTvEpisodeResponse(it,cacheSource,true) }
        curTvRespon?.metadata?.firstOrNull()?.key ?: ""
    }
    // Each call makes new IDs: a 24-character player name from a UUID with its dashes removed,
    // plus three full UUIDs.
    val playerName = UUID.randomUUID().toString().replace("-","").substring(0,24)
    val session = UUID.randomUUID().toString()
    val playbackSessionId = UUID.randomUUID().toString()
    val playbackId = UUID.randomUUID().toString()
    openInExternalPlayer(
        PlexServiceTools.buildPlexUrl(cacheSource.path, key, cacheSource.otpCode,
        PlexServiceTools.getServerToken(cacheSource.token), playerName, session, playbackSessionId, playbackId))
}
