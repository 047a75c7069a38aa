package com.pelnolor.afusekt.bean

import java.io.Serializable

/**
 * Only Codec, DisplayTitle, Index and Type are non-null; every other field may be absent.
 * Serializable holds because every field is a String, Int, Double or Boolean, so any added field
 * type must also be Serializable.
 */
data class MediaStream(
    val AspectRatio: String?,
    val AttachmentSize: Int?,
    val AverageFrameRate: Double?,
    val BitDepth: Int?,
    val BitRate: Int?,
    val ChannelLayout: String?,
    val Channels: Int?,
    val Codec: String,
    val ExtendedVideoSubTypeDescription: String?,
    val ColorPrimaries: String?,
    val ColorSpace: String?,
    val ColorTransfer: String?,
    val DisplayLanguage: String?,
    val DisplayTitle: String,
    val Height: Int?,
    val Index: Int,
    val Path: String?,
    val IsAnamorphic: Boolean?,
    val IsDefault: Boolean?,
    val IsExternal: Boolean?,
    val IsForced: Boolean?,
    val IsHearingImpaired: Boolean?,
    val IsInterlaced: Boolean?,
    val IsTextSubtitleStream: Boolean?,
    val Language: String?,
    val Level: Int?,
    val PixelFormat: String?,
    val Profile: String?,
    val Protocol: String?,
    val RealFrameRate: Double?,
    val RefFrames: Int?,
    val SampleRate: Int?,
    val SubtitleLocationType: String?,
    val SupportsExternalStream: Boolean?,
    val TimeBase: String?,
    val Title: String?,
    val Type: String,
    val VideoRange: String?,
    val Width: Int?
) : Serializable
