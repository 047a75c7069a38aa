/*
 * Returns every stored movie row whose source id equals the given video source's id, getting the
 * database from the activity.
 */
package com.pelnolor.afusekt.mainView.fragments

import androidx.fragment.app.FragmentActivity
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun loadMoviesForSource(requireActivity: FragmentActivity, it: VideoSource): List<MovieData> {
    return AppDatabase.getDatabase(requireActivity).getMovieDataDao().findListBySourceId(it.id)
}
