package com.pelnolor.afusekt.bean

/**
 * LastPlayedDate and PlayedPercentage have no defaults, so every construction must supply them.
 */
data class UserData(
    var IsFavorite: Boolean? = false,
    //最后一次播放的日期
    val LastPlayedDate: String?,
    //观看次数
    val PlayCount: Int = 0,
    //播放位置
    val PlaybackPositionTicks: Long? = 0L,
    var Played: Boolean? = false,
    //观看进度
    val PlayedPercentage: Double,
    var UnplayedItemCount: Int? = 0,
    )
