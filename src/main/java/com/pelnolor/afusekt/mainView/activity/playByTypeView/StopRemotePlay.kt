/*
 * Asks the remote server to stop playback, naming the stream by the path part of the current
 * videoUrl.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import java.net.URL

internal suspend fun stopRemotePlay(vlc: PlayViewVlc) {
    FnServerTools.getInstance().stopPlay(
        vlc.domain,
        vlc.token,
        URL(vlc.videoUrl).path,
    )
}
