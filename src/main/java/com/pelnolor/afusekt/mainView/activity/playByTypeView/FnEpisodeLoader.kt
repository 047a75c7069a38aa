/*
 * Fetches the episodes under a parent item and installs a fresh FnEpisodeAdapter on the player's
 * episode list, with the playing guid selected.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.recyclerviewAdapter.FnEpisodeAdapter
import com.pelnolor.afusekt.tools.FnServerTools

suspend fun PlayViewVlc.loadFnEpisodes(parent: String, guid: String) {
    val data =
        FnServerTools.getInstance().getItemDetailEpisode(this, domain, token, parent)
    // A null result leaves the adapter, the episode list and the click listener unchanged.
    if (data != null) {
        currentEpisodeIndex =
            data.indexOfFirst { it.guid == guid }
        // A guid that is not found gives -1, which falls back to the first episode.
        if (currentEpisodeIndex == -1) {
            currentEpisodeIndex = 0
        }
        fnEpisodeAdapter =
            FnEpisodeAdapter(this, domain, token, binding.control.episodeList)
        fnEpisodes = data
        fnEpisodeAdapter?.updateItems(data.toMutableList())
        binding.control.episodeList.adapter = fnEpisodeAdapter
        binding.control.selectEP.setOnClickListener(this)
    }
}
