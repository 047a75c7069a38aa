package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the `refresh` status of one or all video sources in the database.
 *
 * @param sourceId The source ID to update. Pass an empty string to update all sources.
 * @param isScanned The new `refresh` value.
 */
suspend fun LibraryView.updateVideoSourceStatus(sourceId: String, isScanned: Boolean) {
    withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@updateVideoSourceStatus).let { database ->
            if (sourceId.isNotEmpty()) {
                // An unknown id does nothing. The write is skipped when the value already matches.
                database.getVideoSourceDao().findById(sourceId)?.also { source ->
                    if (source.refresh != isScanned) {
                        source.refresh = isScanned
                        database.getVideoSourceDao().updateSource(source)
                    }
                }
            } else {
                // An empty id updates every source in one DAO call.
                database.getVideoSourceDao().setAllScanned(isScanned)
            }
        }
    }
}
