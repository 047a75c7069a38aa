/*
 * Same bundle as SearchDetail but holding a single media source, so each grid entry carries one
 * source.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.liveData.VideoSource

data class SearchDetailGrid(
    val videoSource: VideoSource,
    val mediaSource: MediaSource,
    val videoData: Any,
    val sourceTvData: EmbyTvEpBeanItem?,
    val videoId: String,
    val playSessionId: String,
    val playbackPositionTicks:Long
)
