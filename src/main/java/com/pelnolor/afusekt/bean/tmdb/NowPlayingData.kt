package com.pelnolor.afusekt.bean.tmdb

/**
 * Equality covers every field, including the mutable videoNameLogo, so setting a new logo makes
 * the diff report changed content.
 */
data class NowPlayingData(
    val videoId: String,              // 视频ID
    val isTv: Boolean,                // 是否为tv
    val videoName: String,            // 视频名称
    var videoNameLogo: String,        // 视频Logo
    val originalLanguage: String,     // 源语言
    val originalVideoName: String,    // 原始视频名称
    val posterPath: String,           // 主页图
    val backdropPath: String,         // 背景图
    val overview: String,             // 描述
    val genreIds: List<String>,  // 类型ID集合
    val videoYear: String,            // 视频年份
    val voteAverage: Double,          // 投票结果
    val voteCount: Int,               // 投票人数
)
