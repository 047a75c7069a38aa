/*
 * Fetches the media summaries stored for one video source by passing its id to the video data DAO.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.getAllVideoDataBySourceId(source: VideoSource): List<MediaSummary> {
    val db = AppDatabase.getDatabase(applicationContext)
    return db.getVideoDataDao().getAllBySourceId(source.id)
}
