package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

/**
 * The movie row view.videoId, as read at call time; null when it is gone.
 */
suspend fun AppDatabase.getMovieFile(view: VideoDetailView):MovieData?=getMovieDataDao().findById(view.videoId)
