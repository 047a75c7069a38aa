/*
 * Immutable record that groups several guid strings, a type, an integer ts and one nested
 * VideoPlayInfoItem.
 */
package com.pelnolor.afusekt.bean.fn

/**
 * Every property is non-nullable, so each one must be supplied, and equality compares all ten.
 */
data class VideoPlayInfoData (
    val audio_guid: String,
    val grand_guid: String,
    val guid: String,
    val item: VideoPlayInfoItem,
    val media_guid: String,
    val parent_guid: String,
    val subtitle_guid: String,
    val type: String,
    val ts: Int,
    val video_guid: String
)
