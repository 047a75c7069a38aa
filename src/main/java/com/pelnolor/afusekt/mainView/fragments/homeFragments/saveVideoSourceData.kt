/*
 * Stores a source and its fetched movies and shows through three DAO calls on the caller's thread,
 * since the function does not suspend.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

fun saveVideoSourceData(
    database: AppDatabase,
    videoSource: VideoSource,
    movies: List<MovieData>,
    shows: List<TvData>
): AppDatabase {
    database.getVideoSourceDao().updateSource(videoSource)
    database.getMovieDataDao().insertAll(movies)
    database.getTvDataDao().insertAll(shows)
    // Hands back the same database it received, so callers can chain further calls.
    return database
}
