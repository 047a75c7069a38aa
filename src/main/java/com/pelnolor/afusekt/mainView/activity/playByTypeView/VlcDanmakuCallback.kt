/*
 * Drives the danmaku clock from the VLC seek bar, but only while the speed label reads x1. It
 * keeps the last wall time, last progress and stalled time in PlayViewVlc fields between ticks.
 * Once prepared, the danmaku view starts at 0.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.os.SystemClock
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

internal class VlcDanmakuCallback(private val playView: PlayViewVlc) : DrawHandler.Callback {
    override fun updateTimer(timer: DanmakuTimer) {
        val speedText = playView.binding.control.speedText.text
        if (speedText == "x1" && playView.danmakuContext != null) {
            val currentTime = SystemClock.elapsedRealtime()
            val mediaCurrentTime = playView.binding.control.seekBar.progress.toLong()
            var diffTime = currentTime - playView.lastElapsedRealtime
            if (diffTime < 0) diffTime = 0
            var diffSeek = mediaCurrentTime - playView.lastProgressTime
            if (diffSeek < 0) diffSeek = 0
            // While progress doesn't move, wall time since the last tick builds up in
            // lastSeekTime, and any forward move resets it. Backward jumps are clamped and count
            // as no move.
            if (diffSeek == 0L) {
                playView.lastSeekTime += diffTime
            } else {
                playView.lastSeekTime = 0L
            }
            // Stalled time is divided by the parsed speed squared, so at a speed of 1, 40 ms
            // stalled puts danmaku 40 ms past the seek bar.
            val compensationValue =
                (playView.lastSeekTime / (playView.parseSpeedText() * playView.parseSpeedText())).toLong()
            timer.update((mediaCurrentTime + compensationValue))
            playView.lastElapsedRealtime = currentTime
            playView.lastProgressTime = mediaCurrentTime
        }
    }

    override fun danmakuShown(danmaku: BaseDanmaku) {
    }

    override fun prepared() {
        // Start the danmaku clock at position 0
        playView.binding.danmakuView.start(0)
    }

    override fun drawingFinished() {
    }
}
