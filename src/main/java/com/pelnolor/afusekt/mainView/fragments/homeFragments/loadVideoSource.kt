/*
 * Looks up one video source by id on the IO dispatcher and passes on the DAO's nullable result, so
 * absent ids give null.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoSource(database: AppDatabase, id: String): VideoSource? {
    return withContext(Dispatchers.IO) {
        database.getVideoSourceDao().findById(id)
    }
}
