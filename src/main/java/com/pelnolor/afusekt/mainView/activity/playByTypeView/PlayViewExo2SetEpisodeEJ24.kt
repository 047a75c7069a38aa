package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.interfacePack.OnItemClickListener

class PlayViewExo2SetEpisodeEJ24(
    private val episodes: EmbyTvEpBean,
    private val owner: PlayViewExo2
) : OnItemClickListener {
    override fun onItemClick(position: Int): Unit {
        // The index is set before playback starts. position must be a valid index into items.
        owner.episodeIndex = position
        owner.playNewVideo(episodes.items[position])
    }
}
