/*
 * Fetches rows for the view's currentEpisode and hands them to setEpisode, choosing the query by
 * whether the show has a tvID.
 */
package com.pelnolor.afusekt.mainView.activity

import android.util.Log
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData

suspend fun loadEpisodeList(view: VideoDetailView, tvData: TvData) {
    val database = AppDatabase.getDatabase(view.applicationContext)
    val tvDataDao = database.getTvDataDao()
    val tvDataList = if (tvData.tvID.isEmpty()) {
        tvDataDao.findListByYear(view.currentEpisode, tvData.fileName)
    } else {
        tvDataDao.findByIdAndSource(view.currentEpisode, tvData.tvID)
    }
    // Only a set tvID with at least one row reaches setEpisode, so the fileName lookup ends
    // without a call.
    if (tvData.tvID.isNotEmpty() && tvDataList.isNotEmpty()) {
        Log.d("repeatOnLifecycle-hasEmptyFields", "================")
        view.setEpisode(tvData.tvID, view.currentEpisode, view.currentSeason, tvDataList)
    }
}
