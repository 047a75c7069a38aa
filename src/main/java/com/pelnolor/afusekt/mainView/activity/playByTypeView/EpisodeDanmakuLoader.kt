/*
 * Finds the episode that matches the player's current episode number. It binds the player's
 * danmaku long-click to that episode, then starts a DandanTool fetch with the series name, the
 * season from parentIndexNumber, the episode number, the type "tvseries" and the player's shared
 * view model.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBean
import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

/**
 * 按季 / 集编号加载弹幕
 */
internal class EpisodeDanmakuLoader(
    private val scope: CoroutineScope,
    private val tvEpisodeBean: EmbyTvEpBean,
    private val playView: PlayViewExo2
) {
    /**
     * Picks the episode whose indexNumber equals playView.episodeNumber. If none matches, it
     * returns before binding the long click or loading.
     */
    fun load() {
        val currentEpisode =
            tvEpisodeBean.items.firstOrNull { it.indexNumber == playView.episodeNumber }
                ?: return

        // A null seriesName becomes an empty string, so both the long-click binding and the fetch
        // receive a non-null name.
        val seriesName = currentEpisode.seriesName ?: ""
        val episodeNumber = currentEpisode.indexNumber

        playView.bindDanmuLongClick(currentEpisode.indexNumber, seriesName, "tvseries")
        DandanTool.getDanmuContent(
            scope = scope,
            context = playView,
            anime = seriesName,
            season = currentEpisode.parentIndexNumber,
            episode = episodeNumber,
            type = "tvseries",
            mediaAllDataShareViewModel = playView.viewModel
        )
    }
}
