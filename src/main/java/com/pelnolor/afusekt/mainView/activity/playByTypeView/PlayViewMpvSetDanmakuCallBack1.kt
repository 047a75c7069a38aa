/*
 * Danmaku draw callback that ties the danmaku clock to video playback. On each timer tick, and
 * only while the speed label reads x1.0 and a danmaku context exists, it reads the seek bar
 * position in seconds. While that position does not move forward, the real time that passes is
 * added to an offset kept on the activity, and the offset resets once the position advances. The
 * timer is then set to video time plus the offset divided by the squared speed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.os.SystemClock
import master.flame.danmaku.controller.DrawHandler
import master.flame.danmaku.danmaku.model.BaseDanmaku
import master.flame.danmaku.danmaku.model.DanmakuTimer

class PlayViewMpvSetDanmakuCallBack(
    private val activity: PlayViewMpv
) : DrawHandler.Callback {
    override fun updateTimer(timer: DanmakuTimer) {
        with(activity) {
            // 只有在倍速为 1.0 时才与视频进度同步
            if (binding.speedText.text == "x1.0" && danmakuContext != null) {
                //获取当前播放时间
                val videoTimeMs=binding.seekBar.progress.toLong()*1000L
                //获取当前时间戳
                val now = SystemClock.elapsedRealtime()
                //计算此次更新到上次更新的跨度
                var elapsedMs = now - startRealtime
                // Clamps elapsed time so a startRealtime later than now cannot shrink the offset.
                if (elapsedMs < 0) elapsedMs = 0
                val progressDelta = videoTimeMs - lastUpdateTime
                // 进度未前进时累加流逝时间，否则清零
                accumulatedOffset = if ((if (progressDelta < 0) 0L else progressDelta) == 0L) {
                    accumulatedOffset + elapsedMs
                } else {
                    0L
                }
                timer.update((accumulatedOffset / (speedFromText * speedFromText)).toLong() + videoTimeMs)
                //刷新时间戳
                startRealtime = now
                //刷新视频参考点
                lastUpdateTime = videoTimeMs
            }
        }
    }

    override fun danmakuShown(danmaku: BaseDanmaku) {}

    /**
     * The view is ready: its clock starts at 0 and the timer callback moves it to the video.
     */
    override fun prepared() {
        with(activity) {
            binding.danmakuView.start(0)
        }
    }

    override fun drawingFinished() {}
}
