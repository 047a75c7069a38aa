/*
 * Fetches danmaku for the current video by handing the title shown in the player's videoName view,
 * the fixed arguments 1, 1 and "movie", and the player's shared view model to DandanTool.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

internal class InitVideoEJConfigCoroutine(private val scope: CoroutineScope,private val mpv: PlayViewMpv){
    suspend fun run() {
        DandanTool.getDanmuContent(
            scope,
            mpv, mpv.binding.videoName.text.toString(), 1, 1, "movie", mediaAllDataShareViewModel = mpv.shareViewModel
        )
    }
}
