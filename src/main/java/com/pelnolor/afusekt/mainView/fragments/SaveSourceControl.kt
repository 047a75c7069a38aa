/*
 * Writes a source together with its content: the source row is updated first, then the given TV
 * show and movie lists are inserted, each through its own DAO taken from the activity's database.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun saveSourceControl(
    requireActivity: FragmentActivity,
    mediaLibrary: VideoSource,
    tvShows: List<TvData>,
    movies: List<MovieData>,
) {
    AppDatabase.getDatabase(requireActivity).getVideoSourceDao().updateSource(mediaLibrary)
    AppDatabase.getDatabase(requireActivity).getTvDataDao().insertAll(tvShows)
    AppDatabase.getDatabase(requireActivity).getMovieDataDao().insertAll(movies)
}
