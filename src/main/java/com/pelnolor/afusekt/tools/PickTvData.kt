/*
 * Runs the same TV lookup as pickTvCode, querying by the item's id once it parses as an Int.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.TvData

suspend fun pickTvData(context: Context, item: PlayHistoryMiniData): TvData? {
    val appDatabase = AppDatabase.getDatabase(context)
    val tvDataDao = appDatabase.getTvDataDao()
    return item.id.toIntOrNull()?.let { tvDataDao.findById(it) }
}
