/*
 * Bundles a movie item with its video source and its position; toString prints all three.
 */
package com.pelnolor.afusekt.bean

import com.pelnolor.afusekt.liveData.VideoSource

data class EmbyMovieBannerData(
    val embyMovie: EmbyMovieItem,
    val videoSource: VideoSource,
    val position:Int
){
    override fun toString(): String {
        return "EmbyMovieBannerData(embyMovie=$embyMovie, videoSource=$videoSource, position=$position)"
    }
}
