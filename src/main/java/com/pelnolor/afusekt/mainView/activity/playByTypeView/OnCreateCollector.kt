/*
 * Passes each danmaku flow value to DanmuLoadCollector; collectLatest cancels a load still running
 * when a newer value arrives.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.flow.collectLatest

internal class OnCreateCollector(private val playView: PlayViewExo2) {
    suspend fun run() {
    playView.viewModel.danmuContentFlow.collectLatest { DanmuLoadCollector(playView).collect(it) }
    }
}
