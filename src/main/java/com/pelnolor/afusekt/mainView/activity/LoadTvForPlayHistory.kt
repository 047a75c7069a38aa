/*
 * Resolves a history entry to a TV row; an id that does not parse as an Int returns null without
 * querying.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.TvData

suspend fun loadTvForPlayHistory(db: AppDatabase, item: PlayHistoryData): TvData? {
    return item.id.toIntOrNull()?.let { db.getTvDataDao().findById(it) }
}
