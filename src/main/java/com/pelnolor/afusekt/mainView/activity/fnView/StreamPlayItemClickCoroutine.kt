/*
 * Requests a quality list and a play link for the chosen streams and, when both succeed, starts
 * playback through FnServerTools.startPlayer. This path has no external-player branch.
 * playSelectedStream wraps its arguments in a StreamPlayItemClickCoroutine and awaits run. The
 * loading dialog shown first is dismissed on each normal return path.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.isVisible
import unnamed.CommonValueUtils

private class StreamPlayItemClickCoroutine(
    private val detail: FnVideoDetail, private val folderPath: String, private val title: String,
    private val selectedVideoStream: FnVideoStreamX, private val audioStream: FnAudioStream?,
    private val subtitleStream: FnSubtitleStream?, private val playerLabel: String,
    private val audioCodecInfo: String, private val startOffset: Long, private val titleInput: String
) {
    suspend fun run() {
        detail.loadingDialog?.show()
        // A null or empty list dismisses the dialog and returns from run. Otherwise bitrate and
        // resolution come only from the first entry.
        val quality = com.pelnolor.afusekt.tools.FnServerTools.getInstance().getQuality(
            detail, folderPath, title, selectedVideoStream.media_guid
        )?.takeIf { it.isNotEmpty() } ?: run { detail.loadingDialog?.dismiss(); return }
        // Absent audio becomes empty strings and 0 channels, an absent subtitle an empty guid, and
        // the seventh value is fixed at 0.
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
            // Here the slot after videoId receives playerLabel, the next one receives
            // audioCodecInfo, and the final argument is an empty string.
            com.pelnolor.afusekt.tools.FnServerTools.getInstance().startPlayer(
                detail.videoSourceId, CommonValueUtils.concat(folderPath, play.play_link), detail,
                detail.binding.episodeList.isVisible(), detail.extraInfo, detail.videoId, playerLabel,
                audioCodecInfo, detail.videoStreamIndex, detail.subtitleStreamIndex,
                detail.audioStreamIndex, selectedVideoStream.duration, startOffset, titleInput,
                playerInfo,
                folderPath, title, ""
            )
        } else {
            detail.loadingDialog?.dismiss()
        }
    }
}

/**
 * Positional mapping: mediaGuid goes to folderPath, filePath to title, title to playerLabel, url
 * to audioCodecInfo, position to startOffset and tag to titleInput.
 */
internal suspend fun FnVideoDetail.playSelectedStream(
    mediaGuid: String, filePath: String, video: FnVideoStreamX, audio: FnAudioStream?,
    subtitle: FnSubtitleStream?, title: String, url: String, position: Long, tag: String
) = StreamPlayItemClickCoroutine(this, mediaGuid, filePath, video, audio, subtitle, title, url, position, tag).run()
