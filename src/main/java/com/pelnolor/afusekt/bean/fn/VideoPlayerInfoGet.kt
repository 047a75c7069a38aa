/*
 * Serializable holder for one playback's stream guids, encoders, bitrate and start timestamp.
 */
package com.pelnolor.afusekt.bean.fn

import java.io.Serializable

data class VideoPlayerInfoGet(
    var audio_encoder: String,
    val audio_guid: String,
    val bitrate: Int,
    val channels: Int,
    val media_guid: String,
    val resolution: String,
    val startTimestamp: Int,
    val subtitle_guid: String,
    val video_encoder: String,
    val video_guid: String
): Serializable
