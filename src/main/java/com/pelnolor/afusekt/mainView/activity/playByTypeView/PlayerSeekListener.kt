/*
 * Keeps the elapsed-time label in step with the seek bar and seeks the player only on user drags.
 * Once progress passes 85% of the bar's max, it launches a single next-item URL lookup, which runs
 * only for emby and jellyfin servers.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.widget.SeekBar
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.tools.TimeTool
import kotlinx.coroutines.launch

internal class PlayerSeekListener(private val playView: PlayViewExo2) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        playView.binding.progressNow.text = TimeTool.formatPlayTimeShort(progress.toLong())
        if (fromUser) playView.seekToPosition(progress.toLong())
        val max = seekBar.max
        if (max > 0) {
            val percent = (progress.toFloat() / max.toFloat()) * 100f
            // hasStartedPlayback is set before launching, so later updates above 85% do nothing;
            // e.g. max 1000 and progress 851 give 85.1% and fire once, even for other server
            // types.
            if (percent > 85f && !playView.hasStartedPlayback) {
                playView.hasStartedPlayback = true
                playView.lifecycleScope.launch {
                    if (playView.serverType == "emby" || playView.serverType == "jellyfin") {
                        playView.getNextPlayUrlForEJ()
                    }
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
