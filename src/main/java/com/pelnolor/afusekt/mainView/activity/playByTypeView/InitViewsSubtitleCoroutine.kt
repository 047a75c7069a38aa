/*
 * Pauses playback and opens the subtitle search dialog, choosing its IDs by source type. For
 * sources other than emby, jellyfin and fnOs, the IDs come from currentMedia as a TvData or
 * MovieData; for those three, they come from the player's own imdbId and tmdbId fields. Each of
 * the three branches passes a different number to MpvTrackSelectCallback.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.OpenSubtitleTools

internal class InitViewsSubtitleCoroutine(private val mpv: PlayViewMpv){
    suspend fun run(){
        mpv.binding.player.cyclePause()
        if (mpv.sourceType != "emby" && mpv.sourceType != "jellyfin" && mpv.sourceType != "fnOs") {
            // When currentMedia is null, no dialog opens, but the pause call above has already
            // run.
            mpv.currentMedia?.let {
                OpenSubtitleTools.showSubtitleDialog(
                    mpv.videoId,
                    imdb = if (it is TvData) it.imdbId else if (it is MovieData) it.imdbId else "",
                    subType = if (it is TvData) it.tvID else if (it is MovieData) it.videoId else "",
                    season = if (it is TvData) it.tvSeason else null,
                    episode = if (it is TvData) it.tvEpisode else null,
                    context = mpv,
                    loadingDialog = mpv.loadingDialog,
                    lifecycleScope = mpv.lifecycleScope,
                    trackCallback = MpvTrackSelectCallback(
                        mpv, 4
                    )
                )
            }
        } else {
            // Only the exact string "Episode" sends season and episode numbers; any other
            // mediaType sends both as null.
            if ((mpv.mediaType == "Episode")) {
                OpenSubtitleTools.showSubtitleDialog(
                    mpv.videoId,
                    imdb = mpv.imdbId,
                    subType = mpv.tmdbId,
                    season = mpv.seasonIndex,
                    episode = mpv.episodeIndex,
                    context = mpv,
                    loadingDialog = mpv.loadingDialog,
                    lifecycleScope = mpv.lifecycleScope,
                    trackCallback = MpvTrackSelectCallback(
                        mpv, 2
                    )
                )
            } else {
                OpenSubtitleTools.showSubtitleDialog(
                    mpv.videoId,
                    imdb = mpv.imdbId,
                    subType = mpv.tmdbId,
                    season = null,
                    episode = null,
                    context = mpv,
                    loadingDialog = mpv.loadingDialog,
                    lifecycleScope = mpv.lifecycleScope,
                    trackCallback = MpvTrackSelectCallback(
                        mpv, 3
                    )
                )
            }
        }
    }
}
