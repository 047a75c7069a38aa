/*
 * Returns the TV records saved for a video source by querying the TV data DAO with its id.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.tvList(source: VideoSource): List<TvData> {
    val db = AppDatabase.getDatabase(applicationContext)
    return db.getTvDataDao().findListBySourceId(source.id)
}
