/*
 * Same fields as VideoTypeWithControl, but a separate, non-interchangeable type.
 */
package com.pelnolor.afusekt.bean

data class VideoTypeWithControlByMedia(
    val videoType: VideoType,
    val isDelete: Boolean
)
