package com.pelnolor.afusekt.bean

/**
 * ExoPlayer错误信息
 */
data class ExoPlayerErrorInfo(
    val sourceType: String,
    val playerUrl: String,
    val deviceDecodeInfo: String,
    val androidVersion: String,
    val appVersion: String,
    val errorCode: Int,
    val errorMessage: String,
    val ffmepgStatus: Boolean,
)
