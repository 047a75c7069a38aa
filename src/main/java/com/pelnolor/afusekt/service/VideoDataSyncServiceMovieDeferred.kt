/*
 * Loads every movie row stored for one video source through the movie DAO of the database it is
 * given.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource

class VideoDataSyncServiceMovieDeferred(
    private val database: AppDatabase,
    private val source: VideoSource
) {
    /**
     * Returns the DAO's list for the source id as is, with no dispatcher switch of its own.
     */
    suspend operator fun invoke(): List<MovieData> {
        return database.getMovieDataDao().findListBySourceId(source.id)
    }
}
