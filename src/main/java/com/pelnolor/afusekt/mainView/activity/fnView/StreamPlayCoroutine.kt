/*
 * Turns a chosen video, audio and subtitle stream into a playable link and opens it.
 * onStreamSelected builds a StreamPlayCoroutine and awaits its run. run gets a quality list,
 * builds a VideoPlayerInfoGet and asks FnServerTools.play for a link. It then opens that link
 * either externally or through startPlayer. The loading dialog is shown at the start, and each
 * normal return path dismisses it.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.isVisible
import com.pelnolor.afusektv.R
import unnamed.CommonValueUtils

private class StreamPlayCoroutine(
    private val detail: FnVideoDetail, private val folderPath: String, private val title: String,
    private val selectedVideoStream: FnVideoStreamX, private val audioStream: FnAudioStream?,
    private val subtitleStream: FnSubtitleStream?, private val playerLabel: String,
    private val audioCodecInfo: String, private val subtitleInfo: String,
    private val startOffset: Long, private val titleInput: String
) {
    suspend fun run() {
        detail.loadingDialog?.show()
        // A null or empty quality list dismisses the dialog and returns from run itself, because
        // run is inline. Otherwise only the first entry's bitrate and resolution are used.
        val quality = com.pelnolor.afusekt.tools.FnServerTools.getInstance().getQuality(
            detail, folderPath, title, selectedVideoStream.media_guid
        )?.takeIf { it.isNotEmpty() } ?: run { detail.loadingDialog?.dismiss(); return }
        // With no audio stream this passes empty codec and guid strings and 0 channels. With no
        // subtitle it passes an empty guid, and the seventh argument is always 0.
        val playerInfo = VideoPlayerInfoGet(
            audioStream?.codec_name ?: "", audioStream?.guid ?: "",
            quality.first().bitrate, audioStream?.channels ?: 0,
            selectedVideoStream.media_guid, quality.first().resolution, 0,
            subtitleStream?.guid ?: "", selectedVideoStream.codec_name, selectedVideoStream.guid
        )
        val play = com.pelnolor.afusekt.tools.FnServerTools.getInstance().play(
            folderPath, title, detail, playerInfo
        )
        if (play != null) {
            detail.loadingDialog?.dismiss()
            val playUrl = CommonValueUtils.concat(folderPath, play.play_link)
            // This compares against the localized other_player string, so only a label taken from
            // that same resource routes to the external player.
            if (playerLabel == detail.resources.getString(R.string.other_player)) {
                detail.openInExternalPlayer(playUrl)
            } else {
                com.pelnolor.afusekt.tools.FnServerTools.getInstance().startPlayer(
                    detail.videoSourceId, playUrl, detail, detail.binding.episodeList.isVisible(),
                    detail.extraInfo, detail.videoId, audioCodecInfo, subtitleInfo,
                    detail.videoStreamIndex, detail.subtitleStreamIndex, detail.audioStreamIndex,
                    selectedVideoStream.duration, startOffset, titleInput,
                    playerInfo,
                    folderPath, title, playerLabel
                )
            }
        } else {
            // A null play result only closes the dialog; no player is opened.
            detail.loadingDialog?.dismiss()
        }
    }
}

/**
 * Arguments are passed by position: mediaGuid fills folderPath, filePath fills title, title fills
 * audioCodecInfo, url fills subtitleInfo, position fills startOffset and tag fills titleInput.
 */
internal suspend fun FnVideoDetail.onStreamSelected(
    mediaGuid: String, filePath: String, video: FnVideoStreamX, audio: FnAudioStream?,
    subtitle: FnSubtitleStream?, player: String, title: String, url: String, position: Long, tag: String
) = StreamPlayCoroutine(this, mediaGuid, filePath, video, audio, subtitle, player, title, url, position, tag).run()
