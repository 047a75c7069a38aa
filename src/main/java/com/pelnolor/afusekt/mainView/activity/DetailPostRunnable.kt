/*
 * Carries out one of several deferred UI steps on a PlexVideoDetail screen, chosen by an action
 * code. It is a Runnable, so it does its work when something runs it later, reading the screen's
 * binding and selectedEpisodeIndex at that moment rather than when it was created.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R

/**
 * 请求动作
 */
class DetailPostRunnable (val detail: PlexVideoDetail, val action: Int): Runnable {

    override fun run() {
        detail.apply {
            when(action) {
                // Action 0 hands the episode list and the current episode index to
                // SystemTool.focusPosition.
                0-> {
                    binding.episodeList.apply {
                        SystemTool.focusPosition(this, detail.selectedEpisodeIndex)
                    }
                }
                // Action 1 puts the play button's icon and text back to the play state.
                1-> {
                    binding.playBtnIcon.setImageDrawable(detail.getDrawable(R.drawable.icon_play_btn))
                    binding.playBtnText.text = detail.getString(R.string.play)
                }
                2-> {
                    // A TextView's layout stays null until it has been measured and laid out, so
                    // the guard skips the call when it runs too early. lineCount - 1 is the index
                    // of the last line.
                    if (binding.overview.layout != null) {
                        binding.overview.layout.getEllipsisCount(binding.overview.lineCount - 1)
                    }
                }
                // Action 3 and every other code do the same thing: they move the list's selection
                // to selectedEpisodeIndex without calling focusPosition.
                3-> {
                    binding.episodeList.apply {
                        setSelectedPosition(detail.selectedEpisodeIndex)
                    }
                }
                else -> {
                    binding.episodeList.apply {
                        setSelectedPosition(detail.selectedEpisodeIndex)
                    }
                }
            }

        }

    }

}
