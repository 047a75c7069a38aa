/*
 * Holds the immutable identifiers, track indices, episode position and progress that together
 * describe one playback request.
 */
package com.pelnolor.afusekt.bean

data class PlayContent (
    val videoSourceId: String,
    val videoSourceType: String,
    val videoType: String,
    val videoId: String,
    val videoIndex: Int,
    val subtitleIndex: Int,
    val audioIndex: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val progress: Int
)
