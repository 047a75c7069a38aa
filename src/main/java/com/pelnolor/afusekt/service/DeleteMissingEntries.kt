/*
 * Deletes the movie and TV series rows matching a summary's id, then passes any play history found
 * for its source files to PlayHistoryTools with false, returning the same database.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayHistoryTools

/**
 * From each list only the first item whose id equals summary.id is deleted, and no match means no
 * delete.
 */
internal suspend fun deleteMissingEntries(
    database: AppDatabase,
    movies: List<MovieData>,
    tvSeries: List<TvData>,
    summary: MediaSummary,
    service: VideoDataSyncService
): AppDatabase {
    // Remove movie
    movies.find { it.id == summary.id }?.let { database.getMovieDataDao().delete(it) }

    // Remove TV series
    tvSeries.find { it.id == summary.id }?.let { database.getTvDataDao().delete(it) }

    // Play history entry of the summary's source files
    database.getPlayHistoryDao().findDataBySourceId(summary.sourceFiles)?.let {
        PlayHistoryTools.saveHistory(service.applicationContext, it, false)
    }

    return database
}
