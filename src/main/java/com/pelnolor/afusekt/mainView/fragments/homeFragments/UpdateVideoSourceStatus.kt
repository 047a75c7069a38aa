/*
 * Sets the refresh flag of stored video sources: either one source found by id or, when the id is
 * empty, every source, optionally only those of a given sourceType. A source is written back only
 * when its flag differs from isRefresh, and the loaded object is changed in place before it is
 * passed to a persist helper.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * Passes the given source straight to the DAO's updateSource without checking what changed.
 */
internal fun updateVideoSourceStatus(database: AppDatabase, source: VideoSource) {
    database.getVideoSourceDao().updateSource(source)
}

suspend fun updateVideoSourceStatusWork(context: Context, id: String, sourceType: String, isRefresh: Boolean){
    val database = AppDatabase.getDatabase(context)

    if (id.isNotEmpty()) {
        val source = loadVideoSource(database, id)
        // Writes only when refresh actually changes, so unchanged rows are never updated.
        if (source != null && source.refresh != isRefresh) {
            source.refresh = isRefresh
            persistVideoSource(database, source)
        }
    } else {
        // Without an id, update every source, limited to sourceType when one is given
        val sources = loadVideoSources(database)
        // For example, with sourceType "emby" and stored sources of types emby and jellyfin, only
        // emby rows whose flag differs are written.
        if (sourceType.isNotEmpty()) {
            for (source in sources) {
                if (source.sourceType != sourceType){
                    continue
                }
                if (source.refresh != isRefresh) {
                    source.refresh = isRefresh
                    persistVideoSourceOfType(database, source)
                }
            }
        } else {
            for (source in sources) {
                if (source.refresh != isRefresh) {
                    source.refresh = isRefresh
                    persistVideoSourceOfAll(database, source)
                }
            }
        }
    }
}
