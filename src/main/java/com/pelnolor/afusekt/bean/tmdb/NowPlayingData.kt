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
) {
    /**
     * The form TmdbDataTools builds from a TMDB list entry: posterLocal is the logo, the release
     * date stands as videoYear, popularity carries the vote count and missing names become "".
     * Callers name every argument; name precedes isTv only to set its JVM signature apart.
     */
    constructor(
        tmdbId: String, name: String?, isTv: Boolean, posterLocal: String, originalLanguage: String?,
        originalName: String?, posterPath: String, backdropPath: String, overview: String,
        genreIds: List<String>, releaseDate: String, voteAverage: Double, popularity: Int
    ) : this(
        tmdbId, isTv, name ?: "", posterLocal, originalLanguage ?: "", originalName ?: "", posterPath,
        backdropPath, overview, genreIds, releaseDate, voteAverage, popularity
    )
}
