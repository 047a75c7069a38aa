package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.tools.TimeTool
import com.pelnolor.afusekt.tools.setGone
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

/**
 * The detail screen's play-history observer (kind 5, a movie): a saved position shows the replay
 * button and "continue" with the time on the play button; none shows plain "play".
 */
class UiUpdateLambda(private val view: VideoDetailView, private val kind: Int) : (PlayHistoryData?) -> Unit {
    override fun invoke(history: PlayHistoryData?) {
        val played = (history?.progress ?: 0).toLong()
        val binding = view.binding
        if (played > 0) {
            binding.rePlay.setVisibility(View.VISIBLE)
            binding.playBtnIcon.setImageResource(R.drawable.resume_24px)
            binding.playBtnText.text = "${view.getString(R.string.continue_play)}:${TimeTool.formatDuration(view, played * 10000)}"
        } else {
            binding.rePlay.setGone()
            binding.playBtnIcon.setImageResource(R.drawable.icon_play_btn)
            binding.playBtnText.text = view.getString(R.string.play)
        }
    }
}
