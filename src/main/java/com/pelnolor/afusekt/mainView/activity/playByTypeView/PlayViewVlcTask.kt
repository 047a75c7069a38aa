package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import android.widget.Toast
import com.pelnolor.afusekt.databinding.ActivityPlayViewBinding
import com.pelnolor.afusekt.tools.setGone

/**
 * Dispatches on kind: 0 hides controls, 1 focuses the current episode row, 2 hides the jump view,
 * and any other kind shows a long toast.
 */
class PlayViewVlcTask(private val playView: PlayViewVlc, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (playView.binding as ActivityPlayViewBinding).control.nameBox.visibility =
                    View.GONE
                (playView.binding as ActivityPlayViewBinding).control.timeTextView.visibility =
                    View.GONE
                (playView.binding as ActivityPlayViewBinding).control.speedTextView.visibility =
                    View.GONE
                (playView.binding as ActivityPlayViewBinding).control.speedText.visibility =
                    View.GONE
                (playView.binding as ActivityPlayViewBinding).control.pixel.setGone()
                (playView.binding as ActivityPlayViewBinding).control.bottomControl.visibility =
                    View.GONE
                playView.isControlsVisible = false
                // Focus stays put when either episodeList or setBox is not GONE. Otherwise
                // bottomBox takes it. isControlsVisible is already false either way.
                if ((playView.binding as ActivityPlayViewBinding).control.episodeList.visibility != View.GONE ||
                    (playView.binding as ActivityPlayViewBinding).control.playViewForSet.setBox.visibility != View.GONE
                ) {
                    return
                } else {
                    (playView.binding as ActivityPlayViewBinding).control.bottomBox.requestFocus()
                }
            }

            // Yields null when that row has no view holder, and then nothing receives focus.
            1 -> {
                (playView.binding as ActivityPlayViewBinding).control.episodeList.findViewHolderForAdapterPosition(
                    playView.currentEpisodeIndex
                )?.itemView?.requestFocus()
            }

            2 -> {
                (playView.binding as ActivityPlayViewBinding).control.jump.visibility = View.GONE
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
