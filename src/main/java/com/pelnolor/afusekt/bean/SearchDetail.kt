/*
 * Bundles a search result's video source, media sources, raw data, optional episode, play session
 * and resume ticks.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.liveData.VideoSource

data class SearchDetail(
    val videoSource: VideoSource,
    val mediaSource: List<MediaSource>,
    val videoData: Any,
    val sourceTvData: EmbyTvEpBeanItem?,
    val videoId: String,
    val playSessionId: String,
    val playbackPositionTicks:Long
)
