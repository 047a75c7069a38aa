/*
 * Loads, on the IO dispatcher, the movie record whose source files match the history entry's id,
 * so callers can await it from any coroutine; both play classes stop on a null result.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.MovieData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryMovieDataQuery(private val context: Context,private val data: PlayHistoryMiniData) {
    suspend fun load() : MovieData? = withContext(Dispatchers.IO){
        AppDatabase.getDatabase(context).getMovieDataDao().findBySourceFiles(data.id)
    }
}
