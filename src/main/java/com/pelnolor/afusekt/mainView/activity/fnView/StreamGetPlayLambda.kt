/*
 * Plays one chosen video stream. It shows the owner's loading dialog and fetches the quality list
 * for the media. It then builds a VideoPlayerInfoGet from the first quality entry and the optional
 * audio and subtitle streams, and asks the server for a play link. The link goes to startPlayer
 * together with the owner's stream indices, extra info and this episode's ids. Each path that
 * stops early dismisses the dialog first, so it does not stay on screen.
 */
package com.pelnolor.afusekt.mainView.activity.fnView

import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.FnVideoStreamX
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.isVisible

internal class StreamGetPlayLambda(
    private val owner: FnVideoDetail,
    private val streamHost: String,
    private val streamGuid: String,
    private val videoStream: FnVideoStreamX,
    private val audioStream: FnAudioStream?,
    private val subtitleStream: FnSubtitleStream?,
    private val parentGuid: String,
    private val codecGuid: String,
    private val watchedTs: Long,
    private val title: String
) {
    suspend operator fun invoke() {
        // A null loadingDialog skips both show and every dismiss below, and playback still
        // proceeds.
        owner.loadingDialog?.show()
        // A null or empty quality list ends the attempt without building the play request.
        val qualityList = FnServerTools.instance.getQuality(
            owner,
            streamHost,
            streamGuid,
            videoStream.media_guid
        )?.takeIf { it.isNotEmpty() } ?: run {
            owner.loadingDialog?.dismiss()
            return
        }
        // Bitrate and resolution come from the first quality entry.
        // A missing audio or subtitle stream becomes empty strings and zero channels.
        val videoPlayInfoGet = VideoPlayerInfoGet(
            audioStream?.codec_name ?: "",
            audioStream?.guid ?: "",
            qualityList.first().bitrate.toInt(),
            audioStream?.channels ?: 0,
            videoStream.media_guid,
            qualityList.first().resolution,
            0,
            subtitleStream?.guid ?: "",
            videoStream.codec_name,
            videoStream.guid
        )

        // A null play response falls to the elvis branch at the end, which only dismisses the
        // dialog.
        FnServerTools.instance.play(
            streamHost,
            streamGuid,
            owner,
            videoPlayInfoGet
        )
            ?.run {
                // The dialog is closed before the player starts, so it is not left open behind the
                // player.
                owner.loadingDialog?.dismiss()
                // play_link is appended to the host as it stands, with no separator added or
                // checked.
                val playLink = streamHost + play_link
                // The episode list's visibility is passed as a flag, and the last argument is an
                // empty string.
                FnServerTools.instance
                    .startPlayer(
                        owner.videoSourceId,
                        playLink,
                        owner,
                        owner.binding.episodeList.isVisible(),
                        owner.extraInfo,
                        owner.videoId,
                        parentGuid,
                        codecGuid,
                        owner.videoStreamIndex,
                        owner.subtitleStreamIndex,
                        owner.audioStreamIndex,
                        videoStream.duration,
                        watchedTs,
                        title,
                        videoPlayInfoGet,
                        streamHost,
                        streamGuid,
                        ""
                    )
            } ?: owner.loadingDialog?.dismiss()
    }
}
