/*
 * Describes one Plex media version with its video and audio figures, and lists the file parts it
 * is stored in.
 */
package com.pelnolor.afusekt.bean.plex

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable, so every part and stream it holds must be serializable too.
 */
data class PlexDetailMedia(
    @SerializedName("Part") val part: List<PlexDetailPart>,
    val aspectRatio: Double,
    val audioChannels: Int,
    val audioCodec: String,
    val bitrate: Int,
    val container: String,
    val duration: Int,
    val hasVoiceActivity: Boolean,
    val height: Int,
    val id: String,
    val videoCodec: String,
    val videoFrameRate: String,
    val videoProfile: String,
    val videoResolution: String,
    val width: Int
):Serializable
