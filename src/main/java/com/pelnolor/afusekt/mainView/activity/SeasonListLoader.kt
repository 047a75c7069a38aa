/*
 * Reads the stored season rows for a show from the local database. It looks them up by series id,
 * or by file name when no id was recorded.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

suspend fun loadSeasonList(
    tvShow: TvData,
    view: VideoDetailView
): List<TvData> {
    return if (tvShow.tvID.isEmpty()) {
        AppDatabase.getDatabase(view.applicationContext)
            .getTvDataDao()
            .getSeasonListByFileName(tvShow.fileName)
    } else {
        AppDatabase.getDatabase(view.applicationContext)
            .getTvDataDao()
            .getSeasonListByTvId(tvShow.tvID)
    }
}
