/*
 * Looks up episodes in the local database relative to the current one, keyed by season and
 * episode. It adds tvID when tvID is non-empty, or fileName otherwise, and returns the DAO result
 * unchanged.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

internal fun PlayViewExo2.loadNextEpisodes(tvDataNow: TvData) =
    if (tvDataNow.tvID.isNotEmpty()) {
        AppDatabase.getDatabase(applicationContext)
            .getTvDataDao()
            .findListByEpisodeRange(
                tvDataNow.tvSeason,
                tvDataNow.tvEpisode,
                tvDataNow.tvID
            )
    } else {
        AppDatabase.getDatabase(applicationContext)
            .getTvDataDao().findByEpisode(
                tvDataNow.tvSeason,
                tvDataNow.tvEpisode,
                tvDataNow.fileName
            )
    }
