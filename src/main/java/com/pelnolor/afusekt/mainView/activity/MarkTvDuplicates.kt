/*
 * Recounts a show's unstarted, unfinished episodes and writes that number to every row returned
 * for its tvID.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

fun markTvDuplicates(view: VideoDetailView, tvData: TvData) {
    val tvDataDao = AppDatabase.getDatabase(view).getTvDataDao()
    val body = tvDataDao.findListBySourceId(tvData.tvID)
    // Nothing is written unless some row currently has unplayedItemCount 0.
    if (body.none { it.unplayedItemCount == 0 }) {
        return
    }
    if (tvData.tvID.isNotEmpty()) {
        // Count each season/episode pair only once
        val uniqueBody = body.distinctBy { Pair(it.tvSeason, it.tvEpisode) }
        // For example, S1E1 played, S1E1 again and S1E2 untouched make two pairs and a count of 1,
        // which is stored on all three rows.
        val unplayedCount = uniqueBody.count { it.progress == 0L && !it.finish }
        for (item in body) {
            item.unplayedItemCount = unplayedCount
        }
        AppDatabase.getDatabase(view).getTvDataDao().updateAll(body)
    }
}
