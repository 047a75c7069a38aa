/*
 * Room entity holding one playback history record: what was played, its source, its progress
 * against the total, and whether it finished.
 */
package com.pelnolor.afusekt.liveData

import androidx.room.Entity

/**
 * As a data class, its equality compares every constructor property.
 */
@Entity
data class PlayHistoryData(
    val id: String,
    val videoId: String,
    val videoName: String,
    val type: String,
    var sourceType: String,
    var sourceId: String,
    val backdropPath: String,
    var progress: Int,
    val progressTotal: Int,
    var path: String,
    val subtitle: String = "",
    val date: Long?,
    val player: String,
    var finish: Boolean,
    val logo: String,
    val imdb: String = "",
    val show: Boolean = true
)
