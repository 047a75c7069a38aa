package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LibraryFragment.applyVideoSourceControl(videoSource: VideoSource, context: Context) {
    // The flag is flipped first, so every later step works with the new value.
    videoSource.show = !videoSource.show
    val db = AppDatabase.getDatabase(context)
    val updMovies = withContext(Dispatchers.IO) { loadMovies(db, videoSource) }
    val newShows = withContext(Dispatchers.IO) { loadShows(db, videoSource) }
    val updVideos = withContext(Dispatchers.IO) { loadVideo(db, videoSource) }
    // Loaded movies and shows take the source's new flag before applyChanges writes them back.
    updMovies.forEach { it.videoSourceEnable = videoSource.show }
    newShows.forEach { it.videoSourceEnable = videoSource.show }
    withContext(Dispatchers.IO) { applyChanges(db, videoSource, updMovies, newShows) }
    videoSourceAdapter?.notifyDataSetChanged()
}
