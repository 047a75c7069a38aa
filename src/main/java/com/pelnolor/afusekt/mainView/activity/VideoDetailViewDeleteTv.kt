/*
 * Calls syncPlayHistory on the show's sourceFiles first, then deletes the TvData record from the
 * app database.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

suspend fun VideoDetailView.deleteTvData(dataBaseTv: TvData) {
    syncPlayHistory(dataBaseTv.sourceFiles)
    val db = AppDatabase.getDatabase(applicationContext)
    db.getTvDataDao().delete(dataBaseTv)
}
