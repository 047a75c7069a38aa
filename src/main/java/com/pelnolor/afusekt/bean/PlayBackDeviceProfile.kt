/*
 * Groups three Long bitrate caps; the property names keep their capitalised form.
 */
package com.pelnolor.afusekt.bean

data class PlayBackDeviceProfile(
    val MaxStaticBitrate: Long, val MaxStreamingBitrate: Long,
    val MusicStreamingTranscodingBitrate: Long
)
