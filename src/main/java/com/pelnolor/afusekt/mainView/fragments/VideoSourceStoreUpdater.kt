/*
 * Saves a video source's current fields to the database on the IO dispatcher; initDataLoad uses it
 * to persist each cleared refresh flag.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun markVideoSourceStored(
    activity: FragmentActivity,
    videoSource: VideoSource,
) {
    withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(activity).getVideoSourceDao().updateSource(videoSource)
    }
}
