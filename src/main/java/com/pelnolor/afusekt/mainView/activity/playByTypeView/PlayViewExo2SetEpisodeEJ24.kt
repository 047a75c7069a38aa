package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.interfacePack.OnItemClickListener

class PlayViewExo2SetEpisodeEJ24(
    private val episodeParams1: EmbyTvEpBean,
    private val owner: PlayViewExo2
) : OnItemClickListener {
    override fun onItemClick(i: Int): Unit {
        // The index is set before playback starts. i must be a valid index into items.
        owner.episodeIndex = i
        owner.playNewVideo(episodeParams1.items[i])
    }
}
