/*
 * Returns the movie rows that the movie DAO finds for the given movie's videoId.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

suspend fun loadMoviesByVideoId(db: AppDatabase, movie: MovieData): List<MovieData> {
    return db.getMovieDataDao().findListByVideoId(movie.videoId)
}
