/*
 * Reads every media summary stored for one video source, looking up the database from the
 * service's application context on each call.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.VideoSource

class VideoDataSyncServiceSync189AllDataVideoData(
    private val service: VideoDataSyncService,
    private val source: VideoSource
) {
    /**
     * Unlike the movie and TV loaders, this one gets the database itself instead of taking it as a
     * parameter.
     */
    suspend operator fun invoke(): List<MediaSummary> {
        return AppDatabase.getDatabase(service.applicationContext).getVideoDataDao()
            .getAllBySourceId(source.id)
    }
}
