package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.liveData.VideoSource

/**
 * 影视数据同步封装。
 */
data class VideoDataSyncBean(
    var shows: MutableList<TvTranData> = arrayListOf(),
    var movies: MutableList<MovieTraData> = arrayListOf(),
    var history: MutableList<PlayHistoryMini> = arrayListOf(),
    var videoSources: MutableList<VideoSource> = arrayListOf()
)
