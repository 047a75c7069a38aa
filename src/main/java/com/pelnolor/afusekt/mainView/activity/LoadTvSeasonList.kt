/*
 * Loads one season's TV rows: when tvType equals videoId, the fallback-key query runs with
 * videoId; otherwise the primary-key query runs with tvType.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

suspend fun loadTvSeasonList(tvType: String, videoId: String, db: AppDatabase, season: Int): List<TvData> {
    return if (tvType == videoId) {
        db.getTvDataDao().getTvSeasonByFallbackKey(season, videoId)
    } else {
        db.getTvDataDao().getTvSeasonByPrimaryKey(season, tvType)
    }
}
