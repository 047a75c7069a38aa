/*
 * Loads, through the service's application context, every stored video source that shares the
 * given source's account.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun drive123Sources(service: VideoDataSyncService, source: VideoSource): List<VideoSource> {
    return AppDatabase.getDatabase(service.applicationContext).getVideoSourceDao().findByAccount(source.account)
}
