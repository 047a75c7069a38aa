/*
 * Switches the Exo player to the media source at position. It shows loading, applies that source's
 * media info to the pixel view, builds a stream URL with the playback session id, and starts it
 * through playRecord.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.MediaSource
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlayTools

fun applyEmbySubtitleSource(
    playView: PlayViewExo2,
    mediaSourceList: List<MediaSource>,
    position: Int,
    domain: String,
    videoId: String,
    playBackInfoBean: EmbyPlayBackInfoBean,
    token: String,
) {
    playView.updateLoadingState(true)
    val mediaSource = mediaSourceList[position]
    PlayTools.getInstance().setMediaInfo(mediaSource, playView.binding.pixel)
    playView.mediaSourceIndex = position
    val streamUrl = MediaServiceRequestTool.buildPlayUrl(
        playView.applicationContext,
        playView.videoSourceId,
        mediaSource,
        domain,
        playView.serverType,
        videoId,
        playBackInfoBean.playSessionId,
        token,
    ) ?: run {
        // With no URL nothing plays and loading is cleared. videoUrl and mediaSourceId keep their
        // old values, but mediaSourceIndex already points at position.
        playView.updateLoadingState(false)
        return
    }
    playView.videoUrl = streamUrl
    playView.mediaSourceIndex = position
    playView.mediaSourceId = mediaSource.id
    playView.playRecord(playView.videoUrl, "")
}
