/*
 * Collects the view model's selectedItemFlow into a SubtitleCollector; the call suspends for as
 * long as that flow keeps emitting.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.viewModle.AllVideoViewModel

class SubtitleFlowLauncher(private val activity: AllVideoView) {
    suspend fun run() {
        val viewModel = activity.allVideoModel.value as AllVideoViewModel
        viewModel.selectedItemFlow.collect(SubtitleCollector(activity))
    }
}
