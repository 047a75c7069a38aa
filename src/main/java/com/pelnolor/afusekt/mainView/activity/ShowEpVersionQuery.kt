/*
 * Fetches stored episode records for one show through the TvData DAO. The query used depends on
 * whether the record carries a tvID.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

class ShowEpVersionQuery(
    private val data: TvData,
    private val database: AppDatabase,
    private val version: String,
    private val season: Int
) {
    suspend fun run(): List<TvData> {
        // With a non-empty tvID, records match by season, episode and version. With an empty one,
        // they match by season, episode and file name.
        return if (data.tvID.isNotEmpty()) {
            database.getTvDataDao()
                .findListByEpisodeRange(season, data.tvEpisode, version)
        } else {
            database.getTvDataDao()
                .findByEpisode(season, data.tvEpisode, data.fileName)
        }
    }
}
