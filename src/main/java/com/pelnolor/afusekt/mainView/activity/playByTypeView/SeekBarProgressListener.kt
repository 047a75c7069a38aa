/*
 * Relays seek bar events to the player. Every progress change updates the elapsed-time label, but
 * only user drags seek.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.widget.SeekBar
import com.pelnolor.afusekt.tools.TimeTool

class SeekBarProgressListener(private val activity: PlayViewVlc) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val binding = activity.binding;binding.control.progressNow.text = TimeTool.formatPlayTimeShort(progress.toLong())
        // Danmaku is kept running on every progress change.
        activity.shouldPauseDanmaku(false)
        // The progress is converted to a fraction of the bar. For example, 300 on a max of 1200
        // seeks to 0.25.
        if (fromUser) activity.mediaPlayer!!.position =
            progress / binding.control.seekBar.max.toFloat()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Releasing the thumb hands off to the activity's own stop-tracking handling.
        activity.onSeekBarStopTracking()
    }

}
