/*
 * Looks up a stored video source by media id on the IO dispatcher, so the database read stays off
 * the caller's thread; it returns whatever findById gives.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AllVideoView.loadHistoryVideoSource(mediaId: String): VideoSource? =
    withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(mediaId)
    }
