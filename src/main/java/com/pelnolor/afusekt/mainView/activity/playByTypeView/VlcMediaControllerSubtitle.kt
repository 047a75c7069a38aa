/*
 * Pauses VLC playback and opens the online subtitle picker with ids suited to the source. Emby,
 * Jellyfin and fnOs sources use the player's own ids, adding season and episode only when playType
 * is Episode. Other sources take their ids from currentMediaData. Each path passes a
 * VlcSelectionHandler tagged 2, 3 or 4 depending on the path taken.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.OpenSubtitleTools

/**
 * From MediaController
 */
internal suspend fun showSubtitleFromMediaController(context: PlayViewVlc) {
    context.mediaPlayer?.pause()
    val isEmbyType = (context.sourceType == "emby"
            || context.sourceType == "jellyfin"
            || context.sourceType == "fnOs")
    if (isEmbyType && context.playType == "Episode") {
        OpenSubtitleTools.showSubtitleDialog(context.videoId,
            context.imdbId,
            context.tmdbId,
            context.seasonIndex,
            context.episodeIndex,
            context,
            context.loadingDialog,
            context.lifecycleScope,
            VlcSelectionHandler(context, 2))
    } else if (isEmbyType) {
        OpenSubtitleTools.showSubtitleDialog(
            context.videoId,
            context.imdbId,
            context.tmdbId,
            null,
            null,
            context,
            context.loadingDialog,
            context.lifecycleScope,
            VlcSelectionHandler(context, 3))
    } else {
        // With no currentMediaData, no dialog opens and playback stays paused.
        context.currentMediaData?.let {
            val imdbId = when (it) {
                is TvData -> it.imdbId
                is MovieData -> it.imdbId
                else -> ""
            }
            // For TvData the tmdb id is tvID and for MovieData it is videoId; any other type
            // passes empty strings for both ids.
            val tmdbId = when (it) {
                is TvData -> it.tvID
                is MovieData -> it.videoId
                else -> ""
            }
            // Season and episode are sent only for TvData and are null otherwise.
            val season = if (it is TvData) it.tvSeason else null
            val episode = if (it is TvData) it.tvEpisode else null
            OpenSubtitleTools.showSubtitleDialog(
                context.videoId,
                imdbId,
                tmdbId,
                season,
                episode,
                context,
                context.loadingDialog,
                context.lifecycleScope,
                VlcSelectionHandler(context, 4))
        }
    }
}
