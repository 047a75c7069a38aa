/*
 * Returns the candidate episode rows for a TvData, matched by season and episode plus its tvID
 * when that is non-empty, otherwise plus its file name.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

// 集的判断
internal suspend fun findEpisodeMatches(tvData: TvData,playViewMpv: PlayViewMpv): List<TvData> {
    return if (tvData.tvID.isNotEmpty()) {
        // 有tvID时按tvID查询
        AppDatabase.getDatabase(playViewMpv.applicationContext).getTvDataDao().findListByEpisodeRange(tvData.tvSeason,tvData.tvEpisode,tvData.tvID)
    } else {
        // 否则按文件名查询
        AppDatabase.getDatabase(playViewMpv.applicationContext).getTvDataDao().findByEpisode(tvData.tvSeason,tvData.tvEpisode,tvData.fileName)
    }
}
