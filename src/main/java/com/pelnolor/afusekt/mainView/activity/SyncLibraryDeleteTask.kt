package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoSourceSyncBean
import com.pelnolor.afusekt.liveData.VideoSource

internal class SyncLibraryDeleteTask(
    private val database: AppDatabase,
    private val videoSources: ArrayList<VideoSource>,
    private val existingSources: List<VideoSource>,
    private val view: LibraryView,
    private val syncBean: VideoSourceSyncBean,
) {
    suspend fun invoke() {
        val videoSourceDao = database.getVideoSourceDao()
        // The delete runs in the same transaction as the sync, so it is rolled back if the sync
        // fails.
        // runInTransaction blocks the calling thread until LibrarySyncTask returns.
        database.runInTransaction(Runnable {
            videoSourceDao.deleteAll(videoSources)
            LibrarySyncTask(existingSources, videoSources, database, view, syncBean).run()
        })
    }
}
