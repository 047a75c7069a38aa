/*
 * Holds one playback history entry, with most fields mutable so an entry can be updated in place;
 * date may be null, and player, finish, logo, imdb and show have defaults.
 */
package com.pelnolor.afusekt.bean

data class PlayHistoryMini (
    val id: String,
    var videoId: String,
    val videoName: String,
    val type: String,
    var sourceType: String,
    var sourceId: String,
    var backdropPath: String,
    var progress: Int,
    var progressTotal: Int,
    var path: String,
    val subtitle: String,
    var date: Long?,
    var player: String = "MPV",
    var finish: Boolean = false,
    var logo: String = "",
    var imdb: String = "",
    var show: Boolean = true
)
