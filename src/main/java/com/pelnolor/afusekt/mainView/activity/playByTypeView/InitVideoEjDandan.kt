/*
 * Requests danmaku from DandanTool using the title shown in the player controls, always as a movie
 * with episode and season fixed at 1.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.initVideoEjDandan(playView: PlayViewVlc) {
    DandanTool.getDanmuContent(
        scope = this,
        context = playView,
        anime = playView.binding.control.videoName.text.toString(),
        episode = 1,
        season =  1,
        type = "movie",
        mediaAllDataShareViewModel = playView.shareViewModel
    )
}
