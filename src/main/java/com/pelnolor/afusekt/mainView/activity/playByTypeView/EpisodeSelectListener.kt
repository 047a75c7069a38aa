/*
 * Forwards a list click to the player: it sets the current episode index, then plays the episode
 * at that index.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData

class EpisodeSelectListener(
    private val playView: PlayViewVlc,
    private val episodes: ArrayList<TvData>
) :
    OnItemClickListener {
    override fun onEpisodeSelected(index: Int) {
        playView.currentEpisodeIndex = index
        playView.nextEpisodeTv(episodes[index])
    }

}
