/*
 * Applies a loaded episode list to the view, taking currentSeason from the history entry's episode
 * before handing the list to the adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.liveData.TvData

suspend fun applyEpisodeList(view: VideoDetailView, tvData: TvData, body: List<TvDetailData>) {
    val data: TvData? = view.getTvForTvHistory(tvData.tvID.ifEmpty { tvData.fileName }, tvData.fileName)
    val episodeIndex = body.indexOfFirst { 
        data != null && it.tvEpisode == data.tvEpisode
    }
    // With no history entry or no match the index is -1 and is reset to 0; for example, episode 3
    // found at position 2 gives 2.
    view.currentSeason = episodeIndex
    if (view.currentSeason == -1) {
        view.currentSeason = 0
    }
    view.binding.epStyleTrans.setOnClickListener(VideoDetailClickListener3(view, body, 2))
    view.episodeAdapter?.submitList(body,DetailUpdateTask(tvData,view,body))
}
