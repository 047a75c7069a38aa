/*
 * Reads the full list of video sources from the DAO on the IO dispatcher, so callers can suspend
 * on it from the main thread.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoSources(database: AppDatabase): List<VideoSource> {
    return withContext(Dispatchers.IO) {
        database.getVideoSourceDao().getAllSources()
    }
}
