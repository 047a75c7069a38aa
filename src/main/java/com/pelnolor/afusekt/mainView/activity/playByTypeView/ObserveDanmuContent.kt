/*
 * Applies each non-null danmaku content from the shared view model to the player's danmaku view;
 * collectLatest cancels an unfinished block, including its delay, when newer content arrives.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

suspend fun observeDanmuContent(vlc: PlayViewVlc) {
    vlc.shareViewModel.danmuContentFlow.collectLatest { danmuContent ->
        if (danmuContent == null) {
            return@collectLatest
        }
        DandanTool.updateDanmaku(
            danmuContent,
            vlc.danmakuContext,
            vlc.binding.danmakuView,
            vlc.applicationContext
        )
        // Content is still loaded while hidden; only drawing is hidden and paused.
        if (!vlc.isDanmakuShown) {
            vlc.binding.danmakuView.hideAndPauseDrawTask()
        } else {
            delay(2000)
            vlc. syncDanmaku(vlc.binding.control.seekBar.progress)
            vlc.binding.danmakuView.showAndResumeDrawTask(null)
        }
    }
}
