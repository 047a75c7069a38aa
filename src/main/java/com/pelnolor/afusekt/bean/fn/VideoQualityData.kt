/*
 * One quality option: a bitrate, a resolution label and a progressive flag.
 */
package com.pelnolor.afusekt.bean.fn

data class VideoQualityData(
    val bitrate: Int,
    val progressive: Boolean,
    val resolution: String
)
