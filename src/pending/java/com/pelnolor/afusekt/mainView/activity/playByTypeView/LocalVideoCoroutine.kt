/*
 * Calls AliYunServiceTool.resolve with the TvData path, the player and the source, then turns the
 * player's loading state off once that call returns.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AliYunServiceTool

private class LocalVideoCoroutine(private val tvData: TvData,private val mpv: PlayViewMpv,private val source: VideoSource){
    suspend fun run(){
            AliYunServiceTool
                .resolve(tvData.path, mpv, source) { it ->

                }
            mpv.setLoadingState(false)
    }
}
