/*
 * Fetches an item's episodes from the server and, if the result is not null, installs a fresh
 * episode adapter for them. The episode whose guid matches is made current, falling back to the
 * first. The list scrolls to it after the queued view work, and the select-episode control is
 * shown. Clicking an episode records its index before playing it. Focus fills the info box only
 * while the player_info_detail preference is on.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View.VISIBLE
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.recyclerviewAdapter.FnEpisodeSimpleAdapter
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.FnServerTools
import com.pelnolor.afusekt.tools.GlideUtils
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusekt.tools.setVisibility
import com.pelnolor.afusektv.R

internal suspend fun PlayViewExo2.setEpisodeFn(id: String, guid: String) {
    // A null result skips all setup, so the previous adapter and visibility stay as they were.
    val episode = FnServerTools.getInstance().getItemDetailEpisode(this@setEpisodeFn, serverUrl, token, id)
    if (episode != null) {
        episodeIndex = episode.indexOfFirst { it.guid == guid}
        if (episodeIndex == -1) episodeIndex = 0
        // A new adapter replaces any earlier one on every call, so listeners from earlier calls
        // are dropped with it.
        episodeAdapter = FnEpisodeSimpleAdapter(serverUrl, token)
        binding.playViewOtherControl.episodeList.adapter = episodeAdapter
        episodeAdapter?.submitList(episode)
        binding.playViewOtherControl.episodeList.post {
            binding.playViewOtherControl.episodeList.scrollToPosition(episodeIndex)
        }
        binding.playViewOtherControl.selectEp.setVisibility(VISIBLE)
        episodeAdapter?.apply {
            clickListener = object : OnItemClickListener {
                override fun onItemClick(index: Int) {
                    // The index is stored before nextEpisode runs, so that call already sees the
                    // new position.
                    episodeIndex = index
                    nextEpisode(episode[index])
                }
            }
            focusListener = object : OnItemClickListener {
                override fun onItemClick(index: Int) {
                    val currentEpisode = episode.getOrNull(index) ?: return
                    // The preference defaults to true, so the info box shows unless the user
                    // turned it off.
                    if (SpUtil.getInstance().getBoolean2(applicationContext, getString(R.string.player_info_detail), true)) {
                        binding.playViewOtherControl.videoInfoBox.setVisibility(VISIBLE)
                        GlideUtils.load(applicationContext, Api.buildPosterUrl(serverUrl, currentEpisode.poster ?: ""), binding.playViewOtherControl.videoPoster)
                        binding.playViewOtherControl.videoTitle.text = currentEpisode.title
                        binding.playViewOtherControl.overview.text = currentEpisode.overview
                    }
                }
            }
        }
    }
}
