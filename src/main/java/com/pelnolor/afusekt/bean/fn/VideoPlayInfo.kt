package com.pelnolor.afusekt.bean.fn

/**
 * 视频信息
 */
data class VideoPlayInfo(
    val code: Int,
    val data: VideoPlayInfoData,
    val msg: String
)
