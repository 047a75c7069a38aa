/*
 * Wraps a video callback as a function type and passes each clicked video on unchanged.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.bean.AnimeVideo

/**
 * 点击图片列表的回调
 */
class VideoListItemClick(private val function: (AnimeVideo) -> Unit) :
    (AnimeVideo) -> Unit {
    override fun invoke(video: AnimeVideo) {
        function(video)
    }
}
