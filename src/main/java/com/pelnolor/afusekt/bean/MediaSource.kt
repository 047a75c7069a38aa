/*
 * Holds one media source record as parsed from JSON by Gson. Each @SerializedName maps a
 * capitalized JSON key to a camelCase property. Properties without the annotation, such as Formats
 * or IsRemote, are matched by their Kotlin name as written, so those names must equal the JSON
 * keys exactly.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implementing Serializable lets whole instances be written with Java serialization. That succeeds
 * only if the objects inside Formats and mediaStreams are serializable too.
 */
data class MediaSource(
    @SerializedName("Bitrate") val bitrate: Int?,
    @SerializedName("Container") val container: String,
    @SerializedName("DefaultAudioStreamIndex") val defaultAudioStreamIndex: Int,
    @SerializedName("DefaultSubtitleStreamIndex") val defaultSubtitleStreamIndex: Int,
    @SerializedName("DirectStreamUrl") val directStreamUrl: String?,
    val Formats: List<Any>,
    @SerializedName("Id") val id: String,
    @SerializedName("ItemId") val itemId: String,
    @SerializedName("IsInfiniteStream") val isInfiniteStream: Boolean,
    val IsRemote: Boolean,
    @SerializedName("MediaStreams") val mediaStreams: List<MediaStream>?,
    @SerializedName("Name") val name: String,
    @SerializedName("Path") val path: String,
    @SerializedName("Protocol") val protocol: String,
    @SerializedName("LiveStreamId") val liveStreamId: String?,
    val ReadAtNativeFramerate: Boolean,
    val RequiresClosing: Boolean,
    val RequiresLooping: Boolean,
    val RequiresOpening: Boolean,
    @SerializedName("RunTimeTicks") val runTimeTicks: Long,
    @SerializedName("Size") val size: Long,
    @SerializedName("SupportsDirectPlay") val supportsDirectPlay: Boolean,
    @SerializedName("SupportsDirectStream") val supportsDirectStream: Boolean,
    val SupportsProbing: Boolean,
    val SupportsTranscoding: Boolean,
    @SerializedName("Type") val type: String,
    val AddApiKeyToDirectStreamUrl: Boolean? = true
) : Serializable
