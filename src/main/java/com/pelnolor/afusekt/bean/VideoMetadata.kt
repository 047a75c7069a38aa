/*
 * Holds one video's details, including season, episode and an isTV flag.
 */
package com.pelnolor.afusekt.bean

data class VideoMetadata(

    val isTV :Boolean,
    val title: String,
    val year: String,
    val resolution: String,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val tmdbId: String
)
