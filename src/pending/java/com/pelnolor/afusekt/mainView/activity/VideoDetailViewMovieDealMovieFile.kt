package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

/**
 * Keyed on view.videoId as read at call time; the result is typed as non-null MovieData.
 */
suspend fun AppDatabase.getMovieFile(view: VideoDetailView):MovieData=getMovieDataDao().findListByVideoId(view.videoId).first()
