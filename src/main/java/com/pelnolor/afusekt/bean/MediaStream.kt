/*
 * Holds one media stream's properties as parsed from JSON, with each constructor property filled
 * by Gson from the key of the same spelling. There is no logic. Nearly every field is nullable so
 * that absent keys are tolerated, while codec, displayTitle, index and type are declared non-null.
 * Serializable lets whole instances be passed through Java serialization.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MediaStream(
    @SerializedName("AspectRatio") val aspectRatio: String?,
    val AttachmentSize: Int?,
    @SerializedName("AverageFrameRate") val averageFrameRate: Double?,
    @SerializedName("BitDepth") val bitDepth: Int?,
    @SerializedName("BitRate") val bitRate: Int?,
    @SerializedName("ChannelLayout") val channelLayout: String?,
    @SerializedName("Channels") val channels: Int?,
    @SerializedName("Codec") val codec: String,
    @SerializedName("ExtendedVideoSubTypeDescription") val extendedVideoSubTypeDescription: String?,
    @SerializedName("ColorPrimaries") val colorPrimaries: String?,
    @SerializedName("ColorSpace") val colorSpace: String?,
    @SerializedName("ColorTransfer") val colorTransfer: String?,
    val DisplayLanguage: String?,
    @SerializedName("DisplayTitle") val displayTitle: String,
    @SerializedName("Height") val height: Int?,
    @SerializedName("Index") val index: Int,
    @SerializedName("Path") val path: String?,
    val IsAnamorphic: Boolean?,
    @SerializedName("IsDefault") val isDefault: Boolean?,
    val IsExternal: Boolean?,
    @SerializedName("IsForced") val isForced: Boolean?,
    @SerializedName("IsHearingImpaired") val isHearingImpaired: Boolean?,
    @SerializedName("IsInterlaced") val isInterlaced: Boolean?,
    val IsTextSubtitleStream: Boolean?,
    @SerializedName("Language") val language: String?,
    @SerializedName("Level") val level: Int?,
    @SerializedName("PixelFormat") val pixelFormat: String?,
    @SerializedName("Profile") val profile: String?,
    @SerializedName("Protocol") val protocol: String?,
    val RealFrameRate: Double?,
    @SerializedName("RefFrames") val refFrames: Int?,
    @SerializedName("SampleRate") val sampleRate: Int?,
    val SubtitleLocationType: String?,
    val SupportsExternalStream: Boolean?,
    val TimeBase: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("Type") val type: String,
    @SerializedName("VideoRange") val videoRange: String?,
    @SerializedName("Width") val width: Int?
) : Serializable
