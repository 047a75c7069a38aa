/*
 * Response wrapper pairing a code and msg with a list of quality options.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoQuality(
    val code: Int,
    val data: List<VideoQualityData>,
    val msg: String
)
