/*
 * Asks the server to stop playback, passing only the path of videoUrl.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import java.net.URL

suspend fun PlayViewVlc.stopPlayOnDestroy() {
    FnServerTools.getInstance().stopPlay(
        domain, token, URL(videoUrl).path
    )
}
