/*
 * Looks up a stored video source by its id through the app database's video source DAO; the result
 * may be null.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal fun PlexVideoDetail.loadVideoSource(videoSourceId: String): VideoSource? {
    val videoSourceDao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
    return videoSourceDao.findById(videoSourceId)
}
