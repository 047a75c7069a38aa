/*
 * Runs the same movie lookup as pickMovieCode: the item's id is parsed to Int and passed to
 * findById.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.MovieData

suspend fun pickMovieData(context: Context, item: PlayHistoryMiniData): MovieData? {
    val appDatabase = AppDatabase.getDatabase(context)
    val movieDataDao = appDatabase.getMovieDataDao()
    return item.id.toIntOrNull()?.let { movieDataDao.findById(it) }
}
