/*
 * Flips the video source's show flag, then on the IO dispatcher loads its movies, shows and media
 * summaries, copies the new flag into each movie and show, saves them together with the source,
 * and refreshes the source list.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LibraryFragment.applyVideoSourceControl(videoSource: VideoSource, context: Context) {
    // The flag flips before anything loads, so the copies below take the new value. For example,
    // true becomes false, and every loaded movie and show is saved with false.
    videoSource.show = !videoSource.show
    val db = AppDatabase.getDatabase(context)
    val updMovies = withContext(Dispatchers.IO) { loadMovies(db, videoSource) }
    val newShows = withContext(Dispatchers.IO) { loadShows(db, videoSource) }
    val updVideos = withContext(Dispatchers.IO) { loadMediaSummaries(db, videoSource) }
    // Loaded movies and shows take the source's new flag before saveVideoSourceData writes them back.
    val movies = updMovies.map { it.copy(show = videoSource.show) }
    val shows = newShows.map { it.copy(show = videoSource.show) }
    withContext(Dispatchers.IO) { saveVideoSourceData(db, videoSource, movies, shows) }
    // If the adapter is null, the data is still saved, but no list refresh happens.
    videoSourceAdapter?.notifyDataSetChanged()
}
