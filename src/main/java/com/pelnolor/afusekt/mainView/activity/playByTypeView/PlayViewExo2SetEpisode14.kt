package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.launch

class PlayViewExo2SetEpisode14(
    private val owner: PlayViewExo2,
    private val episodes: ArrayList<TvData>
) : OnItemClickListener {
    /**
     * The index is stored before launching, so nextEpisode sees the new position. An out-of-range
     * i throws at the list lookup.
     */
    override fun onItemClick(i: Int): Unit {
        owner.episodeIndex = i
        val selectedEpisode = episodes[i]
        owner.lifecycleScope.launch {
            owner.nextEpisode(selectedEpisode)
        }
    }
}
