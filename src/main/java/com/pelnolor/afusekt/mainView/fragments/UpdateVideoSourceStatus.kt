/*
 * Sets the refresh flag of one source, every source, or every source of one type to isRefresh,
 * running loads and saves on the IO dispatcher and writing only rows whose flag actually changes.
 */
package com.pelnolor.afusekt.mainView.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoLibraryFragment.updateVideoSourceStatus(id: String = "", sourceType: String = "", isRefresh: Boolean) {
    // Without an id, every source (or every source of the given type) is updated
    if (id.isEmpty()) {
        val sourceList = withContext(Dispatchers.IO) { loadVideoSources() }
        if (sourceType.isEmpty()) {
            sourceList.forEach {
                // Unchanged rows are skipped, so with three sources and two already matching, only
                // one save runs.
                if (it.refresh != isRefresh) {
                    it.refresh = isRefresh
                    withContext(Dispatchers.IO) { saveSourceStatus(it) }
                }
            }
        } else {
            sourceList.forEach {
                if (it.sourceType == sourceType) {
                    if (it.refresh != isRefresh) {
                        it.refresh = isRefresh
                        withContext(Dispatchers.IO) { saveTypedSourceStatus(it) }
                    }
                }
            }
        }
        return
    }
    val mediaLibrary = withContext(Dispatchers.IO) { loadVideoSourceById(id) }
    // If the id finds no source, nothing is written.
    if (mediaLibrary != null) {
        if (mediaLibrary.refresh != isRefresh) {
            mediaLibrary.refresh = isRefresh
            // The save goes to the overload that takes the fragment and the source.
            withContext(Dispatchers.IO) { updateVideoSourceStatus(this@updateVideoSourceStatus, mediaLibrary) }
        }
    }
}
