/*
 * Pairs a VideoType with an isDelete flag; equality covers both.
 */
package com.pelnolor.afusekt.bean

data class VideoTypeWithControl(
    val videoType: VideoType,
    val isDelete: Boolean
)
