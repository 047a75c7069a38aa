/*
 * Starts the next Fn-server episode in two player variants, a class for the MPV view and a
 * top-level function for the VLC view, and both follow the same steps. They fetch stream details,
 * pick video, audio and subtitle streams by the player's stored indices, and fetch qualities for
 * the video's media. They then request a play link with the first quality and hand the joined URL
 * to startPlayer. Any step that yields null or an empty list ends the run silently without
 * starting playback.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.PlayInfoResultData
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.FnServerTools
import unnamed.CommonValueUtils
import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream

/**
 * Fn 服务器播放下一集：依次获取流信息、画质，请求播放链接后调用 `startPlayer`。
 */
internal class NextEpisodePlayback(
    private val mpv: PlayViewMpv,
    private val episode: FnEpisodeData,
) {
    suspend fun run() {
        val tool = FnServerTools.getInstance()
        val streamData = tool.getItemDetailStream(
            mpv, mpv.domain, mpv.token, mpv.videoId
        ) ?: return
        if (streamData.video_streams.isEmpty()) return

        // An out-of-range video index falls back to the first stream, e.g. videoIndex 2 with two
        // streams picks index 0. Audio and subtitle instead become null and are sent as an empty
        // guid, an empty codec and zero channels.
        val videoStream = if (streamData.video_streams.size > mpv.videoIndex) {
            streamData.video_streams[mpv.videoIndex]
        } else {
            streamData.video_streams.first()
        }
        val audioStream = streamData.audio_streams.takeIf { it.size > mpv.audioIndex }?.get(mpv.audioIndex)
        val subtitleStream = streamData.subtitle_streams.takeIf { it.size > mpv.subtitleIndex }
            ?.get(mpv.subtitleIndex)

        // Only the first quality's bitrate and resolution are used, so the list's order decides
        // the stream requested.
        val qualities = tool.getQuality(mpv, mpv.domain, mpv.token, videoStream.media_guid)?.takeIf { it.isNotEmpty() } ?: return

        // Arguments are positional, so their order must match the VideoPlayerInfoGet constructor;
        // the seventh is passed as 0.
        val info = VideoPlayerInfoGet(
            audioStream?.codec_name ?: "",
            audioStream?.guid ?: "",
            qualities.first().bitrate,
            audioStream?.channels ?: 0,
            videoStream.media_guid,
            qualities.first().resolution,
            0,
            subtitleStream?.guid ?: "",
            videoStream.codec_name,
            videoStream.guid,
        )

        val playResult: PlayInfoResultData? = tool.play(mpv.domain, mpv.token, mpv, info)
        if (playResult != null) {
            val fullUrl = CommonValueUtils.concat(mpv.domain, playResult.play_link)
            // Passes the current player's stored indices and the episode's guid and watched_ts, so
            // the new episode keeps the same track choices; the final string names the player
            // kind.
            tool.startPlayer(
                mpv.videoSourceId,
                fullUrl,
                mpv,
                true,
                mpv.imdbId,
                mpv.seriesId,
                mpv.seasonId,
                episode.guid,
                mpv.videoIndex,
                mpv.subtitleIndex,
                mpv.audioIndex,
                videoStream.duration,
                episode.watched_ts,
                videoStream.title,
                info,
                mpv.domain,
                mpv.token,
                "MPV"
            )
        }
    }
}

/**
 * VLC counterpart of NextEpisodePlayback.run with the same steps, except that a null play result
 * returns early and the player kind passed on is VLC.
 */
suspend fun nextEpisodePlayback(vlc: PlayViewVlc,episodeData:FnEpisodeData) {
    val instance = FnServerTools.getInstance()
    val streamData = instance.getItemDetailStream(
        vlc,
        vlc.domain,
        vlc.token,
        vlc.videoId
    )?:return
    if (streamData.video_streams.isEmpty()) return
    val videoStream = if (streamData.video_streams.size > vlc.videoIndex)  streamData.video_streams[vlc.videoIndex] else streamData.video_streams.first()
    var audioStream: FnAudioStream? = null
    if (streamData.audio_streams.size > vlc.audioIndex)  audioStream = streamData.audio_streams[vlc.audioIndex]
    var subtitleStream: FnSubtitleStream? = null
    if (streamData.subtitle_streams.size > vlc.subtitleIndex)  subtitleStream = streamData.subtitle_streams[vlc.subtitleIndex]
    val qualities = instance.getQuality(
        vlc,
        vlc.domain,
        vlc.token,
        videoStream.media_guid
    )?.takeIf { it.isNotEmpty() }?:return
    val info = VideoPlayerInfoGet(
        audioStream?.codec_name?:"",
        audioStream?.guid?:"",
        qualities.first().bitrate,
        audioStream?.channels?:0,
        videoStream.media_guid,
        qualities.first().resolution,
        0,
        subtitleStream?.guid?:"",
        videoStream.codec_name,
        videoStream.guid,
    )
    val data = instance.play(
        vlc.domain,
        vlc.token,
        vlc,
        info
    )?:return
    val url = CommonValueUtils.concat(vlc.domain,data.play_link)
    instance.startPlayer(
        vlc.videoSourceId,
        url,
        vlc,
        true,
        vlc.imdbId,
        vlc.seriesId,
        vlc.seasonId,
        episodeData.guid,
        vlc.videoIndex,vlc.subtitleIndex,vlc.audioIndex,
        videoStream.duration,
        episodeData.watched_ts,
        videoStream.title,info,vlc.domain,vlc.token, "VLC"
    )
}
