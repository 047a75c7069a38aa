/*
 * Holds one media entry's video, audio and container details as parsed by Gson.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "Part" fills part; the other properties take JSON keys of the same name under
 * Gson's default naming.
 */
data class Media(
    @SerializedName("Part") val part: List<Part>,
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
