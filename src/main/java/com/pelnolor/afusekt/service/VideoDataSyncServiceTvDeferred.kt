/*
 * Loads every TV row stored for one video source through the TV DAO, in the same way as the movie
 * loader.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

class VideoDataSyncServiceTvDeferred(private val database: AppDatabase, private val source: VideoSource) {
    /**
     * Filters only by source id, and the caller's context decides the thread.
     */
    suspend operator fun invoke(): List<TvData>  {
        return database.getTvDataDao().findListBySourceId(source.id)
    }
}
