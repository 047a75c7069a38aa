/*
 * Holds one media entry's technical details as read by Gson; the JSON key "Part" fills the part
 * list, and the other keys map to fields of the same name.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * The three has-style flags are typed differently: optimizedForStreaming is an Int, while
 * has64bitOffsets and hasVoiceActivity are Booleans.
 */
data class PlexMedia(
    @SerializedName("Part") val part: List<PlexPart>,
    val aspectRatio: Double,
    val audioChannels: Int,
    val audioCodec: String,
    val audioProfile: String,
    val bitrate: Int,
    val container: String,
    val duration: Int,
    val has64bitOffsets: Boolean,
    val hasVoiceActivity: Boolean,
    val height: Int,
    val id: Int,
    val optimizedForStreaming: Int,
    val videoCodec: String,
    val videoFrameRate: String,
    val videoProfile: String,
    val videoResolution: String,
    val width: Int
)
