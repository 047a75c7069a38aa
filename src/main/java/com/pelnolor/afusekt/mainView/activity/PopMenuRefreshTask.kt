/*
 * Clears the source's refresh flag on the IO dispatcher, then redraws the source list.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PopMenuRefreshTask(
    private val view: LibraryView,
    private val source: VideoSource,
) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            PopMenuResetTask(source, view).invoke()
        }
        // Runs back on the caller's dispatcher after the save; skipped if there is no adapter.
        view.videoSourceAdapter?.notifyDataSetChanged()
    }
}
