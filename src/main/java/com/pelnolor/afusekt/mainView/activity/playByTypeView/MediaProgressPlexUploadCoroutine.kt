/*
 * Reports the seek bar progress times 1000 (so 90 gives 90000) to Plex as "playing", when plexInfo
 * is set.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

internal class MediaProgressPlexUploadCoroutine(private val mpv: PlayViewMpv){
    suspend fun run(){
        mpv.plexInfo?.run {
            val finalPosition=mpv.binding.seekBar.progress*1000L
            mpv.uploadPlexProgress(this,finalPosition,"playing")
        }
    }
}
