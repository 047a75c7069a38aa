/*
 * Writes the given source back through the DAO's update call on the IO dispatcher, so callers can
 * suspend on it from the main thread.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun persistVideoSource(database: AppDatabase, source: VideoSource) {
    withContext(Dispatchers.IO) {
        database.getVideoSourceDao().updateSource(source)
    }
}
