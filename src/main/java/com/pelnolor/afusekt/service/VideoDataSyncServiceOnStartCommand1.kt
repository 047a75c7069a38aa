/*
 * Syncs each stored video source that passes an availability check, then stops the service.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDataSyncServiceOnStartCommand1(private val service: VideoDataSyncService) {
    suspend operator fun invoke() {
        // Only reading the source list runs on the IO dispatcher. The checks and syncs run in the
        // caller's context.
        val videoSources = withContext(Dispatchers.IO) {
            val db = AppDatabase.getDatabase(service)
            db.getVideoSourceDao().getAllSources()
        }

        // Sources are handled one at a time, so each sync ends before the next check starts.
        // Unavailable sources are skipped.
        for (videoSource in videoSources) {
            val isAvailable = VideoDataSyncService.checkSourceAvailability(service,videoSource)
            if (isAvailable) {
                VideoDataSyncService.syncSourceData(service,videoSource)
            }
        }
        // Not reached if any check or sync throws.
        service.stopSelf()
    }
}
