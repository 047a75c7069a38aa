package com.pelnolor.afusekt.bean

import java.io.Serializable

/**
 * Java serialization throws NotSerializableException if any Formats or MediaStreams element isn't
 * serializable. AddApiKeyToDirectStreamUrl defaults to true only when omitted; an explicit null
 * stays null.
 */
data class MediaSource(
    val Bitrate: Int?,
    val Container: String,
    val DefaultAudioStreamIndex: Int,
    val DefaultSubtitleStreamIndex: Int,
    val DirectStreamUrl: String?,
    val Formats: List<Any>,
    val Id: String,
    val ItemId: String,
    val IsInfiniteStream: Boolean,
    val IsRemote: Boolean,
    val MediaStreams: List<MediaStream>?,
    val Name: String,
    val Path: String,
    val Protocol: String,
    val LiveStreamId: String?,
    val ReadAtNativeFramerate: Boolean,
    val RequiresClosing: Boolean,
    val RequiresLooping: Boolean,
    val RequiresOpening: Boolean,
    val RunTimeTicks: Long,
    val Size: Long,
    val SupportsDirectPlay: Boolean,
    val SupportsDirectStream: Boolean,
    val SupportsProbing: Boolean,
    val SupportsTranscoding: Boolean,
    val Type: String,
    val AddApiKeyToDirectStreamUrl: Boolean? = true
) : Serializable
