/*
 * Holds one item's per-user playback state as parsed by Gson; LastPlayedDate and PlayedPercentage
 * lack @SerializedName, so their JSON keys must match these field names exactly.
 */
package com.pelnolor.afusekt.bean

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("IsFavorite") var isFavorite: Boolean? = false,
    //最后一次播放的日期
    val LastPlayedDate: String?,
    //观看次数
    @SerializedName("PlayCount") val playCount: Int = 0,
    //播放位置
    @SerializedName("PlaybackPositionTicks") val playbackPositionTicks: Long? = 0L,
    @SerializedName("Played") var played: Boolean? = false,
    //观看进度
    val PlayedPercentage: Double,
    @SerializedName("UnplayedItemCount") var unplayedItemCount: Int? = 0,
    )
