/*
 * Holds the audio, subtitle and video stream lists together with a file list.
 */
package com.pelnolor.afusekt.bean.fn

data class FnStreamData(
    val audio_streams: List<FnAudioStream>,
    val files: List<FnFile>,
    val subtitle_streams: List<FnSubtitleStream>,
    val video_streams: List<FnVideoStreamX>
)
