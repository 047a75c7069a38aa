/*
 * Loads TV shows and movies for one video source concurrently, as child coroutines of the caller's
 * scope, and returns both lists as a pair with shows first.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.mainView.fragments.homeFragments.loadMovies
import com.pelnolor.afusekt.mainView.fragments.homeFragments.loadShows
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadTvAndMovies(
    db: AppDatabase,
    source: VideoSource
): Pair<List<TvData>, List<MovieData>> {

    val deferredTv = async {
        loadShows(db, source)
    }

    val deferredMovie = async {
        loadMovies(db, source)
    }

    // Both loads are already running, so awaiting them one after the other does not make them run
    // in sequence.
    val tvList = deferredTv.await()
    val movieList = deferredMovie.await()

    return Pair(tvList, movieList)
}
