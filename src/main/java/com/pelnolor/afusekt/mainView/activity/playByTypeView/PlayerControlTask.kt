/*
 * Runnable that performs one step on the ExoPlayer screen, chosen by action. The steps are hiding
 * the controls or the jump prompt, recording the player view size, resyncing subtitle size,
 * auto-advancing, closing the screen or showing an error toast. Actions 0, 3–6, 12, 13 and any
 * unknown value move focus in the episode list to the current episode. Actions 1 and 2 return
 * early once the screen is destroyed.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.media3.common.MediaItem
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusektv.R

internal class PlayerControlTask(private val playView: PlayViewExo2, private val action: Int) :
    Runnable {
    override fun run() {
        when (action) {
            0 -> {
                SystemTool.focusPosition(
                    playView.binding.playViewOtherControl.episodeList, playView.episodeIndex
                )
            }

            1 -> {
                if (playView.isDestroyed) return
                playView.controlsVisible = false
                playView.binding.apply {
                    nameBox.visibility = View.GONE
                    speedText.visibility = View.GONE
                    timeTextView.visibility = View.GONE
                    speedTextView.visibility = View.GONE
                    pixel.setGone()
                    bottomControl.visibility = View.GONE
                    // Focus moves to bottomBox only when neither the settings box nor the
                    // other-control panel is open, so an open panel keeps its focus.
                    if (playViewForSet.setBox.visibility == View.GONE &&
                        playViewOtherControl.content.getVisibility() == View.GONE) {
                        bottomBox.requestFocus()
                    }
                }
            }

            2 -> {
                if (playView.isDestroyed) return
                Log.d("hideJumpRunnable", "bottomBox")
                playView.binding.apply {
                    jump.visibility = View.GONE
                    bottomBox.requestFocus()
                }
                // This sets isControlsShown, a separate flag from the controlsVisible that action
                // 1 clears.
                playView.isControlsShown = true
            }

            3 -> {
                SystemTool.focusPosition(playView.binding.playViewOtherControl.episodeList, playView.episodeIndex)
            }

            4 -> SystemTool.focusPosition(
                playView.binding.playViewOtherControl.episodeList, playView.episodeIndex
            )

            5 -> SystemTool.focusPosition(
                playView.binding.playViewOtherControl.episodeList, playView.episodeIndex
            )

            6 -> SystemTool.focusPosition(
                playView.binding.playViewOtherControl.episodeList, playView.episodeIndex
            )

            7 -> {
                // Caches the player view's current pixel size; before layout both values read 0.
                playView.playerViewWidth = playView.binding.playerView.width
                playView.playerViewHeight = playView.binding.playerView.height
            }

            8 -> playView.subtitleView?.forceSyncSize()
            9 -> {
                // Auto-advance is on when the preference is unset; when it is off, nothing
                // happens.
                if (SpUtil.getInstance().getBoolean2(playView.applicationContext, playView.getString(R.string.auto_next), true)) {
                    // With isDanmakuVisible true, the same videoUrl is reloaded from its start and
                    // played instead of switching to the next episode.
                    if (playView.isDanmakuVisible) {
                        playView.player.setMediaItem(MediaItem.fromUri(Uri.parse(playView.videoUrl)), true)
                        playView.player.prepare()
                        playView.player.playWhenReady = true
                    } else {
                        playView.switchEpisode("next")
                    }
                }
            }

            10 -> playView.finish()
            11 -> Toast.makeText(playView.applicationContext, "获取同路字幕出错", Toast.LENGTH_LONG).show()
            12 -> {
                SystemTool.focusPosition(playView.binding.playViewOtherControl.episodeList, playView.episodeIndex)
            }

            13 -> {
                SystemTool.focusPosition(playView.binding.playViewOtherControl.episodeList, playView.episodeIndex)
            }

            else -> {
                SystemTool.focusPosition(playView.binding.playViewOtherControl.episodeList, playView.episodeIndex)
            }
        }
    }
}
