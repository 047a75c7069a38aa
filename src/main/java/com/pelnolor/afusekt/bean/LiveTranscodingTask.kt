package com.pelnolor.afusekt.bean

/**
 * One AliyunDrive transcoding of a video (template_id such as "FHD"); url is set once it is
 * finished.
 */
data class LiveTranscodingTask(
    val template_id: String,
    val template_width: Int,
    val template_height: Int,
    val status: String,
    val url: String?
)
