/*
 * Loads, on the IO dispatcher, the TV record whose source files match the history entry's id, so
 * callers can await it from any coroutine; both play classes stop on a null result.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryTvDataQuery(private val context: Context,private val data: PlayHistoryMiniData) {
    suspend fun load() : TvData? = withContext(Dispatchers.IO){
        AppDatabase.getDatabase(context).getTvDataDao().findBySourceFiles(data.id)
    }
}
