/*
 * Looks up a single video source by its string key through the video source DAO, returning a
 * nullable result.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.getVideoSource(key: String): VideoSource? {
    val db = AppDatabase.getDatabase(applicationContext)
    return db.getVideoSourceDao().findById(key)
}
