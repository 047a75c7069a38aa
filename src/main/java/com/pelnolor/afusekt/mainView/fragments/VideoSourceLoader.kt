/*
 * Toggles a source's visibility and stamps the new value onto its movies and shows. The flag is
 * flipped first, then movies and shows load on IO and are copied with the new value. Everything is
 * saved with the source, and the grid refreshes on the caller's dispatcher.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun showVideoSourceAsync(
    videoSource: VideoSource,
    fragment: VideoLibraryFragment,
    activity: FragmentActivity
) {
    videoSource.show = !videoSource.show
    val movies = withContext(Dispatchers.IO) {
        loadMoviesForSource(activity, videoSource)
    }
    val shows = withContext(Dispatchers.IO) {
        loadShowsForSource(activity, videoSource)
    }

    val stampedMovies = movies.map { it.copy(show = videoSource.show) }
    val stampedShows = shows.map { it.copy(show = videoSource.show) }

    withContext(Dispatchers.IO) {
        saveSourceControl(activity, videoSource, stampedShows, stampedMovies)
    }
    fragment.videoSourceAdapter?.notifyDataSetChanged()
}
