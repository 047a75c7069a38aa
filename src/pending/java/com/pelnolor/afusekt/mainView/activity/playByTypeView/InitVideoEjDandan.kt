package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.initVideoEjDandan(playView: PlayViewVlc) {
    // The title shown in the controls is the search name; episode and season are fixed at 1.
    DandanTool.getDanmuContent(
        coroutineScope = this,
        playView,
        videoName = playView.binding.control.videoName.text.toString(),
        index = 1,
        season =  1,
        "movie",
        viewModel = playView.shareViewModel
    )
}
