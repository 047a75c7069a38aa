package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.media3.common.MediaItem
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.recyclerviewAdapter.EmbySimpleEpisodeAdapter
import kotlinx.coroutines.CoroutineScope

internal class MediaItemTransitionTask(private val playView: PlayViewExo2, private val mediaItem: MediaItem) {
    suspend fun run(scope: CoroutineScope) {
    val epAdapter = playView.binding.playViewOtherControl.episodeList.adapter
    // This only acts when preloadedEpisodeId is set and equals the new media item's id.
    if (playView.preloadedEpisodeId.isNotEmpty()) {
        if (epAdapter is EmbySimpleEpisodeAdapter && playView.preloadedEpisodeId == mediaItem.mediaId) {
            // The index is advanced even when it then runs past the list, and no episode is played
            // in that case.
            playView.episodeIndex++
            if (epAdapter.currentList.size > playView.episodeIndex) {
                // Every list entry is assumed to be an EmbyTvEpBeanItem.
                val nextEpisode = epAdapter.currentList[playView.episodeIndex] as EmbyTvEpBeanItem
                // The episode before played to its end: Trakt's stop names it before the fields switch to the next.
                ProgressTraktTask(playView, "stop", 100f).run()
                playView.playNextEpisode(nextEpisode, scope)
            }
        }
    }
    }
}
