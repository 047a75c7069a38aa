package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Toggles the visibility of a video source.
 *
 * Inverts [VideoSource.show], persists the change to the database via [VideoSourceDao],
 * updates collection items' display status in [TvDataDao] and [MovieDataDao],
 * and notifies the [videoSourceAdapter] to refresh.
 */
suspend fun LibraryView.toggleVideoSource(videoSource: VideoSource) {
    // The object is changed in memory first. The same value is then written to the source row and
    // both collection tables.
    videoSource.show = !videoSource.show
    withContext(Dispatchers.IO) {
        val database = AppDatabase.getDatabase(this@toggleVideoSource)
        database.getVideoSourceDao().updateSource(videoSource)
        database.getTvDataDao().updateCollection(videoSource.id, videoSource.show)
        database.getMovieDataDao().updateCollection(videoSource.id, videoSource.show)
    }
    // Runs only after the IO block returns, so the refresh follows all three writes.
    videoSourceAdapter?.notifyDataSetChanged()
}
