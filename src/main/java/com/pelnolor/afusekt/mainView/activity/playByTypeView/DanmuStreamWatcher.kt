/*
 * Loads each non-null danmaku value from the shared view model into the danmaku view, then hides
 * and pauses drawing when danmaku is disabled, or otherwise waits, syncs to the seek bar and
 * resumes.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

/**
 * 订阅 shareViewModel.danmuFlow，把弹幕列表推到内置弹幕视图。
 */
internal class DanmuStreamWatcher(private val mpv: PlayViewMpv) {
    suspend fun run() {
        // collectLatest cancels a pass still in its two-second delay once a newer value arrives.
        mpv.shareViewModel.danmuContentFlow.collectLatest {
            if (it == null) return@collectLatest
            val binding = mpv.binding
            val danmakuView = binding.danmakuView
            DandanTool.updateDanmaku(
                danmaku = it,
                danmakuContext = mpv.danmakuContext,
                danmakuView = danmakuView,
                context = mpv.applicationContext
            )
            if (!mpv.danmakuEnabled) {
                danmakuView.hideAndPauseDrawTask()
            } else {
                // 等弹幕加载后再按当前进度同步位置
                delay(2000L)
                mpv.seekDanmaku(binding.seekBar.progress)
                danmakuView.showAndResumeDrawTask(null)
            }
        }
    }
}
