package com.pelnolor.afusekt.bean

/**
 * Every property is non-null and has no default, so each value must be supplied. The capitalized
 * names are kept as they stand, because renaming one would change its name for any name-based
 * mapping.
 */
data class VideoMediaSourceItem(
    val AspectRatio: String,
    val AttachmentSize: Int,
    val AverageFrameRate: Int,
    val BitDepth: Int,
    val BitRate: Int,
    val ChannelLayout: String,
    val Channels: Int,
    val Codec: String,
    val CodecTag: String,
    val DisplayLanguage: String,
    val DisplayTitle: String,
     val Height: Int,
     val Index: Int,
     val IsAnamorphic: Boolean,
     val IsDefault: Boolean,
     val IsExternal: Boolean,
     val IsForced: Boolean,
     val IsInterlaced: Boolean,
     val IsTextSubtitleStream: Boolean,
     val Language: String,
     val Level: Int,
     val NalLengthSize: String,
     val PixelFormat: String,
     val Profile: String,
     val Protocol: String,
     val RealFrameRate: Int,
     val RefFrames: Int,
     val SampleRate: Int,
     val SupportsExternalStream: Boolean,
     val TimeBase: String,
     val Type: String,
     val VideoRange: String,
     val Width: Int
)
