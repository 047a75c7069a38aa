/*
 * Tells the file server to stop playback, sending the domain, the token and only the path part of
 * playUrl.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import java.net.URL

suspend fun PlayViewMpv.onDestroy1(){
    FnServerTools.getInstance().stopPlay(domain,token,URL(playUrl).path)
}
