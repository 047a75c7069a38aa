/*
 * For each deleted summary, starts a child coroutine in the caller's scope that deletes any movie
 * or TV row with the same id and passes any play history found for its source files to
 * PlayHistoryTools.saveHistory, then awaits them all.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayHistoryTools
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.deleteMediaSummaries(
    deleted: ArrayList<MediaSummary>,
    mDb: AppDatabase,
    movieList: MutableList<MovieData>,
    tvList: MutableList<TvData>,
    service: android.app.Service
): List<AppDatabase> {
    // The result holds the same database instance once per deleted item, so an empty input gives
    // an empty list.
    return deleted.map { mediaSummary ->
        async {
            // 删除存在的数据
            movieList.find { it.id == mediaSummary.id }?.also { found -> mDb.getMovieDataDao().delete(found) }
            tvList.find { it.id == mediaSummary.id }?.also { found -> mDb.getTvDataDao().delete(found) }
            val history = mDb.getPlayHistoryDao().findDataBySourceId(mediaSummary.sourceFiles)
//            删除播放记录
            history?.let {
                PlayHistoryTools.saveHistory(service.applicationContext, it, false)
            }
            mDb
        }
    }.awaitAll()
}
