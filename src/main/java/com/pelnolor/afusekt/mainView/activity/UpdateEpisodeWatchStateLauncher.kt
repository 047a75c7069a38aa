/*
 * Runs UpdateEpisodeWatchStateTask on the IO dispatcher, so its database reads and writes stay off
 * the caller's thread, and suspends until it finishes.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateEpisodeWatchStateLauncher(
    private val view: VideoDetailView,
    private val data: TvData
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { UpdateEpisodeWatchStateTask(view, data).run() }
    }
}
