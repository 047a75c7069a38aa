/*
 * Builds a play-history record for the current TV episode or movie from its fields and the seek
 * bar, marks its play progress and stores it. Each field comes from a when over the media type,
 * and any other type gives an empty string. The record is marked finished when saveHistory is
 * true. If autoAdvance is also on and the media is a TV episode, listIndex moves forward. When the
 * episode list adapter has an item at the new index, a zero-progress record is stored for that
 * item and Trakt gets a stop event with 0 progress.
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

suspend fun PlayViewMpv.saveHistoryAndMarkProgression2(
    saveHistory: Boolean,
    autoAdvance: Boolean = true // 是否触发自动连播
) {
    // Without current media nothing is recorded and listIndex stays as it is.
    if (currentMedia == null) {
        return
    }

    val name = when (currentMedia) {
        is TvData -> NameTools.formatEpisodeTitle(currentMedia as TvData)
        is MovieData -> (currentMedia as MovieData).videoName
        else -> ""
    }

    // Uses tvID or videoId, and falls back to sourceFiles when that ID is empty.
    val localId = when (currentMedia) {
        is TvData -> (currentMedia as TvData).tvID.ifEmpty { (currentMedia as TvData).sourceFiles }
        is MovieData -> (currentMedia as MovieData).videoId.ifEmpty { (currentMedia as MovieData).sourceFiles }

        else -> ""
    }

    val nasId = when (currentMedia) {
        is TvData -> (currentMedia as TvData).sourceId
        is MovieData -> (currentMedia as MovieData).sourceId

        else -> ""
    }

    // For an episode the image falls back from the episode poster to the backdrop and then to the
    // poster. For a movie it falls back from the backdrop to the poster.
    val posterPath = when (currentMedia) {
        is TvData -> (currentMedia as TvData).tvEpisodePosterPath.ifEmpty {
            (currentMedia as TvData).backdropPath.ifEmpty {
                (currentMedia as TvData).posterPath
            }
        }

        is MovieData -> (currentMedia as MovieData).backdropPath.ifEmpty {
            (currentMedia as MovieData).posterPath
        }

        else -> ""
    }

    val videoUrl = when (currentMedia) {
        is TvData -> (currentMedia as TvData).path
        is MovieData -> (currentMedia as MovieData).path

        else -> ""
    }

    val tid = when (currentMedia) {
        is TvData -> (currentMedia as TvData).imdbId
        is MovieData -> (currentMedia as MovieData).imdbId

        else -> ""
    }

    val sourceFiles = when (currentMedia) {
        is TvData -> (currentMedia as TvData).sourceFiles
        is MovieData -> (currentMedia as MovieData).sourceFiles
        else -> ""
    }

    val logo = when (currentMedia) {
        is TvData -> (currentMedia as TvData).logo
        is MovieData -> (currentMedia as MovieData).logo
        else -> ""
    }

    // The record id is sourceFiles, while videoId holds localId. Progress and progressTotal are
    // the raw seek bar values.
    val playHistoryData = PlayHistoryData(
        id = sourceFiles,
        videoId = localId,
        videoName = name,
        type = this.mediaType,
        sourceType = this.sourceType,
        sourceId = nasId,
        backdropPath = posterPath,
        progress = binding.seekBar.progress,
        progressTotal = binding.seekBar.max,
        path = videoUrl,
        date = System.currentTimeMillis(),
        player = "MPV",
        finish = saveHistory,
        imdb = tid,
        logo = Api.buildImageUrl(4,logo,this)
    )
    SystemTool.markPlayProgress(currentMedia, playHistoryData, true, applicationContext)
    PlayHistoryTools.insertHistory(this, playHistoryData)

    // Auto-advance runs only after a finished save with autoAdvance set and only for TV episodes,
    // so movies and unfinished saves stop here.
    if (!saveHistory || !autoAdvance || currentMedia !is TvData) return
    val itemAdapter = binding.episodeList.adapter
    // listIndex moves before the adapter and bounds checks, so it stays advanced even when no next
    // record is written. For example, index 4 in a 5-item list becomes 5, which then fails the
    // size check.
    listIndex++
    if (itemAdapter !is EpisodeAdapterForPlayView) return
    if (itemAdapter.items.size <= listIndex) return
    val nextData = itemAdapter.items[listIndex]
    // The next episode starts at 0/0 progress and uses fileName when tvID is empty. It reuses the
    // current item's logo.
    val nextPlayHistoryData = PlayHistoryData(
        id = nextData.sourceFiles,
        videoId = nextData.tvID.ifEmpty { nextData.fileName },
        videoName = NameTools.formatEpisodeTitle(nextData),
        type = mediaType,
        sourceType = nextData.sourceType,
        sourceId = nextData.sourceId,
        backdropPath = nextData.tvEpisodePosterPath,
        progress = 0,
        progressTotal = 0,
        path = nextData.path,
        date = Date().time,
        player = "MPV",
        finish = false,
        logo = Api.buildImageUrl(4,logo,this)
    )
    PlayHistoryTools.insertHistory(this, nextPlayHistoryData)
    TraktTools.uploadTraktVideo(
        "stop",
        "tv",
        nextData.imdbId,
        nextData.tvID,
        nextData.tvSeason,
        nextData.tvEpisode,
        0f,
        nextData.tvEpisodeName,
        nextData.videoYear,
        applicationContext,
        ""
    )
}
