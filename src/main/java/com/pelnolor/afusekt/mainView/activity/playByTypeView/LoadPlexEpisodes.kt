/*
 * Fetches one season's episodes from the media server and wires them into the player's episode
 * list. It first shows the next, previous and episode-select controls, then requests the season
 * listing with the source's server token and current language. On a successful response with
 * metadata it records the current episode's position, installs a new adapter with click and focus
 * listeners, and loads danmu for that episode. Any exception is printed and the list is left as it
 * was.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.View
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.recyclerviewAdapter.PlexSimpleEpisodeAdapter
import com.pelnolor.afusekt.service.plex.ApiServerPlex
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.Language
import com.pelnolor.afusekt.tools.PlexServiceTools
import com.pelnolor.afusekt.tools.changeVisibility
import kotlinx.coroutines.CoroutineScope

internal suspend fun PlayViewExo2.loadPlexEpisodes(scope: CoroutineScope, source: VideoSource, seasonKey: String, episodeKey: String) {
    // The controls are shown before the request, so they stay visible even when it fails or
    // returns no episodes.
    binding.getNext.setVisibility(View.VISIBLE)
    binding.getLast.setVisibility(View.VISIBLE)
    binding.playViewOtherControl.selectEp.changeVisibility(View.VISIBLE)
    try {
        val service = ApiServerPlex.getService(applicationContext, source.path)
        val response = getSeasonEpisodes(service, seasonKey, source.otpCode, PlexServiceTools.getServerToken(source.token), Language.currentLanguage())
        // A non-success status or a body without metadata leaves the episode list and adapter
        // untouched.
        if (response.isSuccessful) {
            val seasons = response.body()?.mediaContainer?.metadata
            if (seasons != null) {
                // Fall back to the first episode when the current one is not in the list
                episodeIndex = seasons.indexOfFirst { it.ratingKey == episodeKey }.takeIf { it != -1 }?:0
                // A fresh adapter is built for every call, replacing any earlier one on the list.
                plexEpisodeAdapter = PlexSimpleEpisodeAdapter(source)
                binding.playViewOtherControl.episodeList.adapter = plexEpisodeAdapter
                plexEpisodeAdapter?.submitList(seasons)
                binding.playViewOtherControl.episodeList.post(PlayerControlTask(this, 14))
                plexEpisodeAdapter?.onClickListener = PlexEpisodeNavigator(this,seasons)
                plexEpisodeAdapter?.onFocusListener = PlexEpisodeInfoListener(seasons,this,source)
                // Danmu is looked up from the selected episode's grandparentTitle, parentIndex and
                // index, all read at episodeIndex.
                DandanTool.getDanmuContent(scope,this,seasons[episodeIndex].grandparentTitle,seasons[episodeIndex].parentIndex,seasons[episodeIndex].index,"tvseries", mediaAllDataShareViewModel = viewModel)
                bindDanmuLongClick(seasons[episodeIndex].index,seasons[episodeIndex].grandparentTitle,"tvseries")
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
