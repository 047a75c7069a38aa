/*
 * Passes the view's application context and the movie to TmdbDataGet.getSubtitles, returning its
 * result unchanged.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.TmdbDataGet

suspend fun VideoDetailView.getNfoList(movieData: MovieData)=
    TmdbDataGet.getSubtitles(applicationContext,movieData)
