package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.fn.FnAudioStream
import com.pelnolor.afusekt.bean.fn.FnEpisodeData
import com.pelnolor.afusekt.bean.fn.FnSubtitleStream
import com.pelnolor.afusekt.bean.fn.VideoPlayerInfoGet
import com.pelnolor.afusekt.tools.FnServerTools
import unnamed.CommonValueUtils

/**
 * Every failed lookup returns without starting the player.
 */
suspend fun nextEpisodePlayback(vlc: PlayViewVlc,episodeData:FnEpisodeData) {
    val instance = FnServerTools.getInstance()
    val streamData = instance.getItemDetailStream(
        vlc,
        vlc.domain,
        vlc.token,
        vlc.videoId
    )?:return
    // With no video stream there is nothing to play.
    if (streamData.video_streams.isEmpty()) return
    // Keeps the current video index when this episode has that many streams, otherwise falls back
    // to the first (index 2 with 2 streams picks stream 0).
    val videoStream = if (streamData.video_streams.size > vlc.videoIndex)  streamData.video_streams[vlc.videoIndex] else streamData.video_streams.first()
    var audioStream: FnAudioStream? = null
    // Audio and subtitle stay null when the index is out of range, so the request sends empty
    // guids and 0 channels.
    if (streamData.audio_streams.size > vlc.audioIndex)  audioStream = streamData.audio_streams[vlc.audioIndex]
    var subtitleStream: FnSubtitleStream? = null
    if (streamData.subtitle_streams.size > vlc.subtitleIndex)  subtitleStream = streamData.subtitle_streams[vlc.subtitleIndex]
    val qualities = instance.getQuality(
        vlc,
        vlc.domain,
        vlc.token,
        videoStream.media_guid
    )?:return
    val info = VideoPlayerInfoGet(
        codec = audioStream?.codec_name?:"",
        audioGuid = audioStream?.guid?:"",
        bitrateHint = qualities.first().bitrate,
        channelHint = audioStream?.channels?:0,
        mediaGuid = videoStream.media_guid,
        maxHeightHint = qualities.first().resolution,
        timestamp = 0,
        subtitleGuid = subtitleStream?.guid?:"",
        videoCodecName = videoStream.codec_name,
        videoGuid = videoStream.guid,
    )
    val data = instance.play(
        vlc.domain,
        vlc.token,
        vlc,
        info
    )?:return
    val url = CommonValueUtils.concat(vlc.domain,data.play_link)
    // The current track indices are carried over to the next episode.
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
        videoStream.title,videoGet = info,vlc.domain,vlc.token, "VLC"
    )
}
