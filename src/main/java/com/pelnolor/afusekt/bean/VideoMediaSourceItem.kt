package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null and has no default, so each value must be supplied. The JSON keys
 * are the capitalized names.
 */
data class VideoMediaSourceItem(
    @SerializedName("AspectRatio") val aspectRatio: String,
    val AttachmentSize: Int,
    @SerializedName("AverageFrameRate") val averageFrameRate: Int,
    @SerializedName("BitDepth") val bitDepth: Int,
    @SerializedName("BitRate") val bitRate: Int,
    @SerializedName("ChannelLayout") val channelLayout: String,
    @SerializedName("Channels") val channels: Int,
    @SerializedName("Codec") val codec: String,
    val CodecTag: String,
    val DisplayLanguage: String,
    @SerializedName("DisplayTitle") val displayTitle: String,
     @SerializedName("Height") val height: Int,
     @SerializedName("Index") val index: Int,
     val IsAnamorphic: Boolean,
     @SerializedName("IsDefault") val isDefault: Boolean,
     val IsExternal: Boolean,
     @SerializedName("IsForced") val isForced: Boolean,
     @SerializedName("IsInterlaced") val isInterlaced: Boolean,
     val IsTextSubtitleStream: Boolean,
     @SerializedName("Language") val language: String,
     @SerializedName("Level") val level: Int,
     val NalLengthSize: String,
     @SerializedName("PixelFormat") val pixelFormat: String,
     @SerializedName("Profile") val profile: String,
     @SerializedName("Protocol") val protocol: String,
     val RealFrameRate: Int,
     @SerializedName("RefFrames") val refFrames: Int,
     @SerializedName("SampleRate") val sampleRate: Int,
     val SupportsExternalStream: Boolean,
     val TimeBase: String,
     @SerializedName("Type") val type: String,
     @SerializedName("VideoRange") val videoRange: String,
     @SerializedName("Width") val width: Int
)
