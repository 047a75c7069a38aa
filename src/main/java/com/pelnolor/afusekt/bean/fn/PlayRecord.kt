/*
 * Holds one play record's track guids, link, resolution, bitrate and duration; only ts can be
 * reassigned after construction.
 */
package com.pelnolor.afusekt.bean.fn

data class PlayRecord (
    val audio_guid: String,
    val bitrate: Int,
    val duration: Long,
    val item_guid: String,
    val media_guid: String,
    val play_link: String,
    val resolution: String,
    val subtitle_guid: String,
    var ts: Long,
    val video_guid: String
)
