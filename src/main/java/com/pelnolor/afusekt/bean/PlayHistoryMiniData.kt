/*
 * A play-history entry that is immutable except for path, which is a var and can be reassigned
 * after construction.
 */
package com.pelnolor.afusekt.bean

data class PlayHistoryMiniData(
    val backdropPath: String,
    val videoName: String,
    val sourceType: String,
    val type: String,
    val id: String,
    val sourceId: String,
    val progressTotal: Int,
    val progress: Int,
    var path: String,
    val logo: String,
    val player: String
)
