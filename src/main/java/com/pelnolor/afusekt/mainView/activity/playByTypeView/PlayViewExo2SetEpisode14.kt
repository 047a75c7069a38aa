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
     * position throws at the list lookup.
     */
    override fun onItemClick(position: Int): Unit {
        owner.episodeIndex = position
        val selectedEpisode = episodes[position]
        owner.lifecycleScope.launch {
            owner.nextEpisode(selectedEpisode)
        }
    }
}
