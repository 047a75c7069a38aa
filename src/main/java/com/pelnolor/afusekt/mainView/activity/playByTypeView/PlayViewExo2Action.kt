/*
 * Routes one callback that takes a single untyped argument to several player actions on a
 * PlayViewExo2, picked by the kind given at construction. Each branch casts p1 to the type it
 * expects, so a caller must pair kind with a matching argument or the cast throws a
 * ClassCastException. Kind 0 takes a menu string, kind 1 an audio track index and kind 2 a speed
 * value. Every other kind takes a subtitle url that is attached after playback resumes.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import androidx.core.net.toUri
import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.tools.PlayerTraktManager
import com.pelnolor.afusektv.R
import kotlinx.coroutines.launch

class PlayViewExo2Action(private val playView: PlayViewExo2, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as String
                // Only the entry equal to the net_subtitle string acts. Any other string is
                // ignored.
                if (item == playView.getString(R.string.net_subtitle)) {
                    // The launch is tied to the activity's lifecycle scope, so the coroutine ends
                    // with the activity.
                    playView.lifecycleScope.launch {
                        playView.showSubtitleSearchDialog()
                    }

                }
            }

            1 -> {
                playView.audioIndex = p1 as Int
                playView.saveTrackSelection(playView.audioIndex, "audio")
                // After an audio switch the player seeks 300 ms past the current position, clamped
                // to 100 ms before the end when a duration is known. For example, 59,850 of 60,000
                // gives 60,150, which is clamped to 59,900.
                var currentPosition = playView.player.currentPosition + 300
                if (playView.player.duration > 0) {
                    if (currentPosition > playView.player.duration - 100) {
                        currentPosition = playView.player.duration - 100
                    }
                }
                playView.seekToPosition(
                    currentPosition
                )
            }

            2 -> {
                // This must be a Double. The label shows it raw, so 1.5 becomes X1.5.
                val speedIndex = p1 as Double
                playView.binding.speedText.text =
                    "X$speedIndex"
                playView.binding.playViewOtherControl.speed
                    .text =
                    "${playView.getString(R.string.fast_speed)}： X$speedIndex"
                playView.setPlaybackSpeed(speedIndex.toFloat())
                // The speed label is only made visible here, when the playback speed is not 1f.
                // This branch never hides it.
                if (playView.player.playbackParameters.speed != 1f) playView.binding.speedText.visibility =
                    View.VISIBLE
            }

            3 -> {
                val url = p1 as String
                // play() runs before the emptiness check, so an empty url still resumes playback
                // and just attaches nothing.
                playView.player.play()
                if (url.isNotEmpty()) {
                    PlayerTraktManager
                        .attachSubtitle(
                            url.toUri(),
                            playView.player,
                            playView
                        )
                }
            }

            // Same as kind 3. The else branch repeats this for every other kind.
            4 -> {
                val url = p1 as String
                playView.player.play()
                if (url.isNotEmpty()) {
                    PlayerTraktManager
                        .attachSubtitle(url.toUri(), playView.player, playView)
                }
            }

            else -> {
                val url = p1 as String
                playView.player.play()
                if (url.isNotEmpty()) {
                    PlayerTraktManager
                        .attachSubtitle(url.toUri(), playView.player, playView)
                }
            }
        }
    }
}
