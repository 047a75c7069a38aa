/*
 * Loads all stored video sources from the app database, running the query on the IO dispatcher so
 * main-thread callers are not blocked.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadLocalVideoSources(
    activity: FragmentActivity,
): List<VideoSource> = withContext(Dispatchers.IO) {
    AppDatabase.getDatabase(activity).getVideoSourceDao().getAllSources()
}
