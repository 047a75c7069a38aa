/*
 * Loads a danmaku payload into the play view's danmaku view, then chooses whether to show it. A
 * null payload returns at once, and toasts appear only while danmaku is enabled.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.DanmuContent
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.SystemTool
import unnamed.CommonValueUtils

internal class DanmuLoadCollector(private val playView: PlayViewExo2) {
    suspend fun collect(danmuContent: DanmuContent?) {
    if (danmuContent == null) {
        return
    }
    if (playView.danmakuEnabled) {
        SystemTool.showToast(playView.applicationContext, "开始加载弹幕")
    }
    DandanTool.updateDanmaku(danmuContent, playView.danmakuContext, playView.binding.danmakuView, playView.applicationContext)
    playView.danmakuPaused = true
    if (playView.danmakuEnabled) {
        // The end toast shows the comment count, which is 0 when comments is null.
        SystemTool.showToast(playView.applicationContext, 
            CommonValueUtils.concatIntStrings(danmuContent.comments?.size ?: 0, "弹幕加载结束(", ")"))
    }
    if (playView.danmakuEnabled) {
        // Drawing resumes from the seek bar position only when danmaku is enabled and there is no
        // subtitle; otherwise the view is hidden.
        if (!playView.hasSubtitle) {
            playView.binding.danmakuView.showAndResumeDrawTask(playView.binding.seekBar.progress.toLong())
            playView.binding.danmakuView.resume()
        } else {
            playView.binding.danmakuView.hide()
        }
    } else {
        playView.binding.danmakuView.hide()
    }
    }
}
