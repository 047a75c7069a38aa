package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are PascalCase; counts like MaxAudioChannels and MinSegments are Strings.
 */
data class TranscodingProfile(
    @SerializedName("AudioCodec") val audioCodec: String,
    val BreakOnNonKeyFrames: Boolean,
    @SerializedName("Container") val container: String,
    @SerializedName("Context") val context: String,
    val MaxAudioChannels: String,
    val MinSegments: String,
    @SerializedName("Protocol") val protocol: String,
    @SerializedName("Type") val type: String,
    @SerializedName("VideoCodec") val videoCodec: String
)
