/*
 * Copies one record's collection value onto every stored record with the same file name, then
 * writes them all back in one updateAll call.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

class UpdateEpisodeWatchStateTask(
    private val view: VideoDetailView,
    private val data: TvData
) {
    suspend fun run() {
        val database = AppDatabase.getDatabase(view.applicationContext)
        val list = database.getTvDataDao().findListByFileName(data.fileName)
        // If no record shares the file name, the loop does nothing and an empty list goes to
        // updateAll.
        for (item in list) {
            item.collection = data.collection
        }
        AppDatabase.getDatabase(view.applicationContext).getTvDataDao().updateAll(list)
    }
}
