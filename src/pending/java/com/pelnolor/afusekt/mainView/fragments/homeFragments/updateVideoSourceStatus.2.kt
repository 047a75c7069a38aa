package com.pelnolor.afusekt.mainView.fragments.homeFragments

import android.content.Context

import com.pelnolor.afusekt.AppDatabase

suspend fun updateVideoSourceStatus(context: Context, id: String, sourceType: String, isRefresh: Boolean){
    val database = AppDatabase.getDatabase(context)

    // A non-empty id targets one source and ignores sourceType; an unknown id changes nothing.
    if (id.isNotEmpty()) {
        val source = loadVideoSource(database, id)
        // Writes only when selected actually changes, so unchanged rows are never updated.
        if (source != null && source.selected != isRefresh) {
            source.selected = isRefresh
            persistVideoSource(database, source)
        }
    } else {
        // Without an id, update every source, limited to sourceType when one is given
        val sources = loadVideoSources(database)
        if (sourceType.isNotEmpty()) {
            for (source in sources) {
                // Only sources whose type equals sourceType exactly are changed.
                if (source.sourceType != sourceType){
                    continue
                }
                if (source.selected != isRefresh) {
                    source.selected = isRefresh
                    persistVideoSourceOfType(database, source)
                }
            }
        } else {
            for (source in sources) {
                if (source.selected != isRefresh) {
                    source.selected = isRefresh
                    persistVideoSourceOfAll(database, source)
                }
            }
        }
    }
}
