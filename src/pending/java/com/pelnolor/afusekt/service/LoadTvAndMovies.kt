package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadTvAndMovies(
    db: AppDatabase,
    source: VideoSource
): Pair<List<TvData>, List<MovieData>> {

    // Both fetches are started before either await, so the TV and movie queries run concurrently.
    val deferredTv = async {
        fetchTvData(db, source)
    }

    val deferredMovie = async {
        fetchMovieData(db, source)
    }

    val tvList = deferredTv.await()
    val movieList = deferredMovie.await()

    return Pair(tvList, movieList)
}
