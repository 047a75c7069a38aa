package com.pelnolor.afusekt.bean

/**
 * 缓存的电视剧数据模型
 */
data class CachedTvShow(
    val imdb: String,
    val videoName: String,    // 视频名称
    val videoSourcePath: String,     // 视频源路径
    val seasons: List<EmbyTvSeasonItem>,
    val episodes: Map<Int, EmbyTvEpBean>,
    val timestamp: Long = System.currentTimeMillis()
)
