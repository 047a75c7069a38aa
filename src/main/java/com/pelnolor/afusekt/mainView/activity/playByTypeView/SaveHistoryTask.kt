/*
 * Builds a play-history record from the play view's current item and its seek bar, marks play
 * progress with it, then inserts it into history. Each field is chosen by item type: TvData and
 * MovieData supply their own values, and any other type gets empty strings. A null currentItem
 * saves nothing.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.NameTools
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.tools.SystemTool

internal class SaveHistoryTask(private val playView: PlayViewExo2, private val finish: Boolean) {
    suspend fun run() {
    val it = playView.currentItem
    if (it != null) {
        val name = when (it) {
            is TvData -> NameTools.formatEpisodeTitle(it)
            is MovieData -> it.videoName
            else -> ""
        }
        // The subtitle falls back to sourceFiles when the id is empty, so a TvData with tvID ""
        // uses its sourceFiles.
        val subTitle = when (it) {
            is TvData -> it.tvID.ifEmpty { it.sourceFiles }
            is MovieData -> it.videoId.ifEmpty { it.sourceFiles }
            else -> ""
        }
        // This overwrites videoSourceId on the view before PlayHistoryData reads it; other item types
        // set it to "".
        playView.videoSourceId = when (it) {
            is TvData -> it.sourceId
            is MovieData -> it.sourceId
            else -> ""
        }
        // TV tries the episode poster, then the backdrop, then the poster; movies start at the
        // backdrop.
        val posterPath = when (it) {
            is TvData -> it.tvEpisodePosterPath.ifEmpty { it.backdropPath.ifEmpty { it.posterPath } }
            is MovieData -> it.backdropPath.ifEmpty { it.posterPath }
            else -> ""
        }
        val path = when (it) {
            is TvData -> it.path
            is MovieData -> it.path
            else -> ""
        }
        val imdbId = when (it) {
            is TvData -> it.imdbId
            is MovieData -> it.imdbId
            else -> ""
        }
        // itemId is always sourceFiles, so it equals subTitle whenever the type's id is empty.
        val itemId = when (it) {
            is TvData -> it.sourceFiles
            is MovieData -> it.sourceFiles
            else -> ""
        }
        val logoPath = when (it) {
            is TvData -> it.logo
            is MovieData -> it.logo
            else -> ""
        }
        // Position and length are the seek bar's progress and max at this moment, and date is the
        // current time in epoch milliseconds.
        val playHistoryData = PlayHistoryData(
            itemId, subTitle, name, playView.mediaType, playView.serverType,
            playView.videoSourceId, posterPath,
            playView.binding.seekBar.progress, playView.binding.seekBar.max,
            path, date = System.currentTimeMillis(), player = "EXO", finish = finish,
            logo = Api.buildImageUrl(4, logoPath, playView), imdb = imdbId
        )
        // Progress is marked before the record is inserted.
        SystemTool.markPlayProgress(it, playHistoryData, true, playView.applicationContext)
        PlayHistoryTools.insertHistory(playView, playHistoryData)
    }
    }
}
