package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Synchronizes video sources.
 *
 * Runs on [Dispatchers.IO] and delegates to [SystemTool.fetchMediaServerLines].
 */
suspend fun LibraryView.syncVideoSource() {
    // Runs on IO so the fetch does not block the caller's thread.
    withContext(Dispatchers.IO) {
        SystemTool.fetchMediaServerLines(applicationContext)
    }
}
