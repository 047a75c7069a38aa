/*
 * Saves the current item's playback position as a history entry. When an episode has finished, it
 * also queues the following episode as an unstarted entry. Fields are picked from currentMediaData
 * by type: TvData, MovieData, or empty strings for any other type. Position and length come from
 * the seek bar. After progress is marked and the history is inserted, the episode branch advances
 * currentEpisodeIndex. If the adapter has an item at that index, it inserts a zero-progress entry
 * for it and reports a "stop" event through TraktTools.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodeAdapterForPlayView
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusekt.tools.TraktTools
import java.util.Date

/**
 * isTv is used both as the entry's finish flag and as the gate for the next-episode step. Nothing
 * happens when currentMediaData is null.
 */
suspend fun PlayViewVlc.saveHistoryRecord(isTv: Boolean) {
    currentMediaData?.let {
        val key = when (it) {
            is TvData -> NameTools.formatEpisodeTitle(it)
            is MovieData -> it.videoName
            else -> ""
        }
        // The id falls back to sourceFiles when it is empty.
        val tvShowName = when (it) {
            is TvData -> it.tvID.ifEmpty { it.sourceFiles }
            is MovieData -> it.videoId.ifEmpty { it.sourceFiles }
            else -> ""
        }
        val sourceId = when (it) {
            is TvData -> it.sourceId
            is MovieData -> it.sourceId
            else -> ""
        }
        // Picks the first non-empty image in order. For example, an empty episode image with
        // backdrop "b.jpg" gives "b.jpg".
        val posterPath = when (it) {
            is TvData -> it.tvEpisodePosterPath.ifEmpty { it.backdropPath.ifEmpty { it.posterPath } }
            is MovieData -> it.backdropPath.ifEmpty { it.posterPath }
            else -> ""
        }
        val url = when (it) {
            is TvData -> it.path
            is MovieData -> it.path
            else -> ""
        }
        val imdbId = when (it) {
            is TvData -> it.imdbId
            is MovieData -> it.imdbId
            else -> ""
        }
        val sourceFile = when (it) {
            is TvData -> it.sourceFiles
            is MovieData -> it.sourceFiles
            else -> ""
        }
        val logo = when (it) {
            is TvData -> it.logo
            is MovieData -> it.logo
            else -> ""
        }
        // Progress and max are stored as they are, in the seek bar's units, as the current time
        // and duration.
        val currentTime = binding.control.seekBar.progress
        val duration = binding.control.seekBar.max
        val lastPlayTime = System.currentTimeMillis()
        val logoUrl = Api.getImageUrl(4, logo,this)
        val playHistoryData = PlayHistoryData(
            sourceFile, tvShowName, key, playType, sourceType, sourceId, posterPath,
            currentTime, duration, url, date = lastPlayTime, player = "VLC", finish = isTv, logo = logoUrl, imdb = imdbId
        )
        // Progress is marked before the insert. Both use the same entry.
        SystemTool.markPlayProgress(it, playHistoryData, true, applicationContext)
        PlayHistoryTools.insertHistory(this, playHistoryData)
        if (isTv && it is TvData) {
            val recyclerView = binding.control.episodeList
            val adapter = recyclerView.adapter
            // The index advances whatever the adapter holds. For example, index 5 with 6 items
            // becomes 6, and no next entry is written.
            currentEpisodeIndex++
            if (adapter is EpisodeAdapterForPlayView) {
                val index = currentEpisodeIndex
                if (adapter.items.size > index) {
                    val nextItem = adapter.items[index]
                    //记录下一集
                    val tvShowName =
                        if (nextItem.tvID.isEmpty()) nextItem.fileName else nextItem.tvID
                    // Position 0, duration 0 and finish false mark the next episode as not yet
                    // started. It carries no imdb value and reuses the current item's logo.
                    val nextPlayHistory = PlayHistoryData(
                        nextItem.sourceFiles,
                        tvShowName,
                        NameTools.formatEpisodeTitle(nextItem),
                        playType,
                        nextItem.sourceType,
                        nextItem.sourceId,
                        nextItem.tvEpisodePosterPath,
                        0,
                        0,
                        nextItem.path,
                        date = Date().time,
                        player = "VLC",
                        finish = false,
                        logo = Api.getImageUrl(4, logo,this)
                    )
                    // The next entry is saved first; the TraktTools upload that follows sends zero
                    // progress with the next item's ids.
                    PlayHistoryTools.insertHistory(this, nextPlayHistory)
                    //and trakt
                    TraktTools.uploadTraktVideo(
                        "stop", "tv", nextItem.imdbId, nextItem.tvID, nextItem.tvSeason,
                        nextItem.tvEpisode, 0f, nextItem.tvEpisodeName, nextItem.videoYear,
                        applicationContext, ""
                    )
                }
            }

        }
    }

}
