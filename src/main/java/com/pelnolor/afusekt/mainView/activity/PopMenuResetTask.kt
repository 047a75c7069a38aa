/*
 * Sets the source's refresh flag to false and saves the source through the video source DAO.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

internal class PopMenuResetTask(
    private val source: VideoSource,
    private val view: LibraryView,
) {
    suspend fun invoke() {
        // Changed on the caller's object before the update, so the saved row carries it.
        source.refresh = false
        val db = AppDatabase.getDatabase(view.applicationContext)
        db.getVideoSourceDao().updateSource(source)
    }
}
