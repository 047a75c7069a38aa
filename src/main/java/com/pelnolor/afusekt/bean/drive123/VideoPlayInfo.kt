/*
 * Holds playback fields for one video, such as url, duration, resolution, bit rate, status and
 * progress, with snake_case property names.
 */
package com.pelnolor.afusekt.bean.drive123

data class VideoPlayInfo(
    val bit_rate: Int,
    val duration: Int,
    val height: Int,
    val mc: String,
    val progress: Int,
    val resolution: String,
    val status: Int,
    val update_at: String,
    val url: String
)
