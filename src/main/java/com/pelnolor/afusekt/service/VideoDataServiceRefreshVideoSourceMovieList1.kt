/*
 * Returns the movie records saved for a video source by querying the movie data DAO with that
 * source's id.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun VideoDataService.movieList(source: VideoSource): List<MovieData> {
    val db = AppDatabase.getDatabase(applicationContext)
    return db.getMovieDataDao().findListBySourceId(source.id)
}
