/*
 * Runnable that does one UI step on a PlayViewVlc, picked by kind. The steps are hiding the
 * controls, focusing the current episode row, dismissing the jump view, or showing an error toast.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import android.widget.Toast
import com.pelnolor.afusekt.tools.setGone

class PlayViewVlcTask(private val playView: PlayViewVlc, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                playView.binding.control.nameBox.visibility =
                    View.GONE
                playView.binding.control.timeTextView.visibility =
                    View.GONE
                playView.binding.control.speedTextView.visibility =
                    View.GONE
                playView.binding.control.speedText.visibility =
                    View.GONE
                playView.binding.control.pixel.setGone()
                playView.binding.control.bottomControl.visibility =
                    View.GONE
                playView.isControlsVisible = false
                // Focus stays put when either episodeList or setBox is not GONE. Otherwise
                // bottomBox takes it. isControlsVisible is already false either way.
                if (playView.binding.control.episodeList.visibility != View.GONE ||
                    playView.binding.control.playViewForSet.setBox.visibility != View.GONE
                ) {
                    return
                } else {
                    playView.binding.control.bottomBox.requestFocus()
                }
            }

            1 -> {
                // This returns null when the row at currentEpisodeIndex has no view holder, and
                // the safe calls then focus nothing instead of throwing.
                playView.binding.control.episodeList.findViewHolderForAdapterPosition(
                    playView.currentEpisodeIndex
                )?.itemView?.requestFocus()
            }

            2 -> {
                playView.binding.control.jump.visibility = View.GONE
                // isJumpIdle is set back to true only after the jump view is hidden.
                playView.isJumpIdle = true
            }

            else -> Toast.makeText(
                playView.applicationContext,
                "获取同路字幕出错",
                Toast.LENGTH_LONG
            ).show()

        }

    }
}
