/*
 * Loads the candidate episodes from the local database. With a tvID it runs the range query for
 * that season and episode; otherwise it matches season and episode against the file name.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

internal suspend fun loadNextEpisodeList(
    tvData: TvData,
    vlc: PlayViewVlc,
): List<TvData> {
    val tvDataDao = AppDatabase.getDatabase(vlc.applicationContext).getTvDataDao()
    return if (tvData.tvID.isNotEmpty()) {
        tvDataDao.findListByEpisodeRange(tvData.tvSeason, tvData.tvEpisode, tvData.tvID)
    } else {
        tvDataDao.findByEpisode(tvData.tvSeason, tvData.tvEpisode, tvData.fileName)
    }
}
