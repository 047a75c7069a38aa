/*
 * Plays the clicked Plex episode after recording its index on the player.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.interfacePack.OnItemClickListener

internal class PlexEpisodeNavigator(private val playView: PlayViewExo2, private val episodes: List<PlexBeanChildMetadata>) : OnItemClickListener {
    override fun onItemClick(index: Int) {
        // The index is set first so that nextEpisode sees it.
        playView.episodeIndex = index
        val episode = episodes[index]
        playView.nextEpisode(episode)
    }
}
