/*
 * Handles a selection from a track or subtitle picker on the mpv player, with index deciding how
 * to read the untyped value.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

// index：
//   0 = 选中网络字幕项  1 = 音频轨  2/3/其余 = 加载字幕文件
class MpvTrackSelectCallback(
    private val mpvView: PlayViewMpv,
    private val index: Int
) : (Any) -> Unit {
    /**
     * Each branch casts value to the type its index expects, so a value of the wrong type throws
     * ClassCastException. Index 0 reacts only to the network-subtitle entry and launches
     * askInputNetSubtitle in the activity's lifecycle scope, so it is cancelled with the activity.
     */
    override fun invoke(value: Any) {
        when (index) {
            0 -> {
                val title = value as String
                if (title == mpvView.getString(R.string.net_subtitle)) {
                    mpvView.lifecycleScope.launch {
                        mpvView.askInputNetSubtitle()
                    }
                }
            }
            1 -> {
                val trackId = value as Int
                mpvView.audioIndex = trackId
                mpvView.saveTrackSetting(trackId, "audio")
            }
            2 -> {
                val path = value as String
                // cyclePause runs before the empty check, so an empty path still toggles pause
                // without loading a subtitle.
                mpvView.binding.player.cyclePause()
                if (path.isNotEmpty()) {
                    mpvView.binding.player.setSubFile(path)
                }
            }
            3 -> {
                val path = value as String
                mpvView.binding.player.cyclePause()
                if (path.isNotEmpty()) {
                    mpvView.binding.player.setSubFile(path)
                }
            }
            else -> {
                val path = value as String
                mpvView.binding.player.cyclePause()
                if (path.isNotEmpty()) {
                    mpvView.binding.player.setSubFile(path)
                }
            }
        }
    }
}
