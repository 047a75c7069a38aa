/*
 * Applies a sync result: synced sources are inserted, then one transaction deletes each local
 * source absent from them, with its movie and tv rows.
 */
package com.pelnolor.afusekt.mainView.fragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoSourceSyncBean
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun saveVideoSources(
    database: AppDatabase,
    videoSources: ArrayList<VideoSource>,
    localVideoSources: List<VideoSource>,
    bean: VideoSourceSyncBean,
) {
    // The insert runs outside the transaction, so synced rows stay stored if the cleanup below
    // fails.
    database.getVideoSourceDao().insertAll(videoSources)
    database.runInTransaction {
        // Local sources missing from the synced list are removed with their data
        for (localSource in localVideoSources) {
            // Sources match by id alone: local ids 1, 2, 3 against synced 1, 3 delete only source
            // 2.
            if (videoSources.lastOrNull { it.id == localSource.id } == null) {
                database.getMovieDataDao().run {
                    deleteAll(findListBySourceId(localSource.id))
                }
                database.getTvDataDao().run {
                    deleteAll(findListBySourceId(localSource.id))
                }
                database.getTvDataDao().run {
                    deleteAll(findListBySourceId(localSource.id))
                }
                // The source row goes last, after the rows found by its id.
                database.getVideoSourceDao().deleteSource(localSource)
            }
        }
        // An empty payload also clears all movie and tv rows, whatever their source.
        if (bean.data.isEmpty()) {
            database.getMovieDataDao().run { deleteAll(getAll()) }
            database.getTvDataDao().run { deleteAll(getAll()) }
            database.getTvDataDao().run { deleteAll(getAll()) }
        }
    }
}
