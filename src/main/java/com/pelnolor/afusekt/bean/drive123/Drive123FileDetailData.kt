/*
 * Detail payload whose snake_case property names bind directly to same-named JSON keys.
 */
package com.pelnolor.afusekt.bean.drive123

data class Drive123FileDetailData(
    val status: Int,
    val url: String,
    val video_master_list: String,
    val video_play_info: List<VideoPlayInfo>
)
