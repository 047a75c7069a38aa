/*
 * Looks up the MovieData whose id matches itemId through the database's movie DAO, giving null
 * when findById finds none.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData

private suspend fun VideoFragment.fetchMovieData(context: Context, itemId: Int): MovieData? =
    AppDatabase.getDatabase(context).getMovieDataDao().findById(itemId)
