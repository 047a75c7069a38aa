/*
 * Reconciles the local database after a source sync. Each source in sourcesList with no id match
 * in localSources loses its movie rows, TV rows and source row, and its play history is passed to
 * PlayHistoryTools on the LibraryView lifecycle scope. When the sync response carries no data, all
 * movie, TV and play history rows are cleared too. Database calls run synchronously inside run(),
 * while history deletion is launched as coroutines.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.PlayHistoryTools
import com.pelnolor.afusekt.bean.VideoSourceSyncBean
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.launch

class LibrarySyncTask(
    val sourcesList: List<VideoSource>,
    val localSources: ArrayList<VideoSource>,
    val mediaDatabase: AppDatabase,
    val appContext: LibraryView,
    val syncResponse: VideoSourceSyncBean
) : Runnable {
    override fun run() {
        for (sourceItem in sourcesList) {
            // a source without a match in localSources is removed
            val matchedData = localSources.lastOrNull { it.id == sourceItem.id }
            if (matchedData == null) {
                mediaDatabase.getMovieDataDao().deleteAll(
                    mediaDatabase.getMovieDataDao().findListBySourceId(sourceItem.id)
                )
                mediaDatabase.getTvDataDao().deleteAll(
                    mediaDatabase.getTvDataDao().findListBySourceId(sourceItem.id)
                )
                // History is read by source id before the source row is deleted, and the list
                // captured here is what gets deleted later.
                val watchList = mediaDatabase.getPlayHistoryDao().findListBySourceId(sourceItem.id)
                mediaDatabase.getVideoSourceDao().deleteSource(sourceItem)
                // If LibraryView is destroyed before this coroutine runs, its scope is cancelled
                // and this history is not deleted.
                appContext.lifecycleScope.launch {
                    PlayHistoryTools.deleteHistory(appContext, watchList, false)
                }
            }
        }
        // This check comes after the loop, so removals and the full clear can both happen in one
        // run.
        if (syncResponse.data.isEmpty()) {
            // The full clear removes movie, TV and history rows but leaves the video source rows
            // in place.
            mediaDatabase.getMovieDataDao().deleteAll(mediaDatabase.getMovieDataDao().getAll())
            mediaDatabase.getTvDataDao().deleteAll(mediaDatabase.getTvDataDao().getAll())
            val allHistory = mediaDatabase.getPlayHistoryDao().getAll()
            appContext.lifecycleScope.launch {
                PlayHistoryTools.deleteHistory(
                    appContext,
                    allHistory,
                    false
                )
            }
        }
    }
}
