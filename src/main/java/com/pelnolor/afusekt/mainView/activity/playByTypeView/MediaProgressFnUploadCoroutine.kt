/*
 * Sends the player's playRecord to FnServerTools with its domain and token, and does nothing when
 * playRecord is null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools

internal class MediaProgressFnUploadCoroutine(private val mpv: PlayViewMpv){
    suspend fun run(){
        mpv.playRecord?.let {
            FnServerTools.getInstance().updateProgress(
                mpv.domain, mpv.token, it
            )
        }
    }
}
