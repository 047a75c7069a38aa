package com.pelnolor.afusekt.bean

/**
 * Property names are PascalCase; counts like MaxAudioChannels and MinSegments are Strings.
 */
data class TranscodingProfile(
    val AudioCodec: String,
    val BreakOnNonKeyFrames: Boolean,
    val Container: String,
    val Context: String,
    val MaxAudioChannels: String,
    val MinSegments: String,
    val Protocol: String,
    val Type: String,
    val VideoCodec: String
)
