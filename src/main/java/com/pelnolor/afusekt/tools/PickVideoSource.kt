/*
 * Fetches the video source for a play history item, keyed by its sourceId rather than its id.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun pickVideoSource(context: Context, item: PlayHistoryMiniData): VideoSource? {
    val appDatabase = AppDatabase.getDatabase(context)
    val videoSourceDao = appDatabase.getVideoSourceDao()
    return videoSourceDao.findById(item.sourceId)
}
