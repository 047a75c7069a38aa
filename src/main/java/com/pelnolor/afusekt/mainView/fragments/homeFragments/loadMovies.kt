/*
 * Fetches the movie rows stored under the given source's id, synchronously on the calling thread
 * because no dispatcher is used.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource

fun loadMovies(database: AppDatabase, videoSource: VideoSource): List<MovieData> {
    return database.getMovieDataDao().findListBySourceId(videoSource.id)
}
