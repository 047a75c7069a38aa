package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadVideoSource(
    videoSource: VideoSource,
    fragment: VideoLibraryFragment,
    activity: FragmentActivity
) {
    // Toggled before fetching, so every movie and show fetched below gets stamped with the new
    // value.
    videoSource.k = !videoSource.k
    val movies = withContext(Dispatchers.IO) {
        fetchMovies(activity, videoSource)
    }
    val shows = withContext(Dispatchers.IO) {
        fetchShows(activity, videoSource)
    }

    for (m in movies) m.y = videoSource.k
    for (s in shows) s.A = videoSource.k

    withContext(Dispatchers.IO) {
        applyToLibrary(activity, videoSource, shows, movies)
    }
    // Skipped when no adapter is set.
    fragment.videoSourceAdapter?.notifyDataSetChanged()
}
