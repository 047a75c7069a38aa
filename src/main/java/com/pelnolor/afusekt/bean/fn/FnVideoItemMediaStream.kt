package com.pelnolor.afusekt.bean.fn

/**
 * 视频流信息
 * @param audio_type 音频类型
 * @param color_range_type 颜色范围
 * @param resolutions 分辨率列表
 */
data class FnVideoItemMediaStream(
    val audio_type: Any,
    val color_range_type: Any,
    val resolutions: List<String>
)
