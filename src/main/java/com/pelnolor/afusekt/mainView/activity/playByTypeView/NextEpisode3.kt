/*
 * Asks fnServer to stop playback, naming the stream by the path part of the current playUrl.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import java.net.URL

// fnServer 需要停止播放
internal suspend fun stopFnPlayback(playViewMpv: PlayViewMpv){
    val urlPath = URL(playViewMpv.playUrl).path
    FnServerTools.getInstance().stopPlay(playViewMpv.domain,playViewMpv.token,urlPath)
}
