/*
 * Saves the given source through the video source DAO's updateSource, on the caller's dispatcher.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.postEventBus(
    videoSource: VideoSource,
) {
    AppDatabase.getDatabase(applicationContext).getVideoSourceDao().updateSource(videoSource)
}
