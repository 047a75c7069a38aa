/*
 * Holds play-info values as read-only fields: guids and indexes of the video, audio and subtitle
 * tracks, plus links and resolution strings.
 */
package com.pelnolor.afusekt.bean.fn

/**
 * The non_fatal_errno field is typed Any, so it can hold a value of any type.
 */
data class PlayInfoResultData (
    val audio_guid: String,
    val audio_index: Int,
    val hls_time: Int,
    val is_subtitle_external: Int,
    val media_guid: String,
    val non_fatal_errno: Any,
    val not_supported_resolution: String,
    val play_link: String,
    val subtitle_guid: String,
    val subtitle_index: Int,
    val subtitle_link: String,
    val supported_highest_resolution: String,
    val video_encoder: String,
    val video_guid: String,
    val video_index: Int
)
