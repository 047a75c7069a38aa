/*
 * When plexInfo is set, reports a stopped state at the current seek bar position; with no plexInfo
 * it returns without reporting.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

suspend fun PlayViewMpv.onDestroy2() {
    val plexInfo = this.plexInfo ?: return

    // 获取当前播放进度
    val positionMs = (binding.seekBar.progress.toLong() * 1000L)

    // 上报 stopped 状态
    plexUploadProgress(plexInfo, positionMs, "stopped")
}
