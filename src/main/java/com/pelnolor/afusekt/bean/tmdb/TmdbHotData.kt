/*
 * Groups a titled list of NowPlayingData items with type and background strings.
 */
package com.pelnolor.afusekt.bean.tmdb

data class TmdbHotData(
    val title: String,
    val apiType: String,
    val videoType: String,
    val background: String,

    val videos: List<NowPlayingData>
    )
