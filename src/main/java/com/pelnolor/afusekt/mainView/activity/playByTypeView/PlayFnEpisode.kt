/*
 * Starts an episode from the server reached through FnServerTools. It stops the current player,
 * fetches the episode's streams and picks video, audio and subtitle streams by the stored indexes.
 * It then takes the first quality offered and sends all of these to play. A returned link is
 * joined to serverUrl and handed to startPlayer.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import unnamed.CommonValueUtils
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.FnServerTools

suspend fun PlayViewExo2.playFnEpisode(it: FnEpisodeData) {
    stopPlayback()
    updateLoadingState(true)
    durationMs = System.currentTimeMillis()
    audioName = it.guid
    val fnServerTools = FnServerTools.getInstance()
    val fnItemDetail = fnServerTools.getItemDetailStream(this, serverUrl, token, audioName)
    if (fnItemDetail == null || fnItemDetail.video_streams.isEmpty()) return
    // An out-of-range index falls back to the first stream: with 2 streams and mediaSourceIndex 3,
    // stream 0 plays.
    val videoStream =  fnItemDetail.video_streams[if (fnItemDetail.video_streams.size>mediaSourceIndex){mediaSourceIndex}else{0}]
    // Audio and subtitle have no fallback, so a missing stream becomes empty strings and 0
    // channels in the request below.
    val audioStream =  if (fnItemDetail.audio_streams.size > audioIndex) fnItemDetail.audio_streams[audioIndex] else null
    val subtitleStream =  if (fnItemDetail.subtitle_streams.size > subtitleIndex) fnItemDetail.subtitle_streams[subtitleIndex] else null
    // Only the first quality is used, and a null or empty list ends without playing.
    val fnVideoQuality = fnServerTools.getQuality(this, serverUrl, token, videoStream.media_guid)?.firstOrNull()?:return
    val fnVideoPlayerInfoGet = VideoPlayerInfoGet(
        audioStream?.codec_name?:"",
        audioStream?.guid?:"",
        fnVideoQuality.bitrate,
        audioStream?.channels?:0,
        videoStream.media_guid,
        fnVideoQuality.resolution,
        0,
        subtitleStream?.guid?:"",
        videoStream.codec_name,
        videoStream.guid
    )
    val fnPlay = fnServerTools.play(serverUrl, token, this, fnVideoPlayerInfoGet)
    if (fnPlay != null) {
        val playUrl = CommonValueUtils.concat(serverUrl, fnPlay.play_link)
        fnServerTools.startPlayer(
            videoSourceId, playUrl, this, true, imdbId,
            seriesId, seasonId, it.guid, mediaSourceIndex, subtitleIndex, audioIndex,
            videoStream.duration, it.watched_ts, videoStream.title,
            fnVideoPlayerInfoGet, serverUrl, token, "EXO"
        )
    }
}
