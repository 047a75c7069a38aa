/*
 * Looks up the video source row that a movie's sourceId refers to.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

suspend fun loadVideoSource(db: AppDatabase, movieData: MovieData) =
    db.getVideoSourceDao().findById(movieData.sourceId)
