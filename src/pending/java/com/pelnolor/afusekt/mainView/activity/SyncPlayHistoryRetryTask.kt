/*
 * Runs a play history sync for the given sources with the view's application context, passing
 * false as the third argument.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayHistoryTools

internal class SyncPlayHistoryRetryTask(
    private val view: LibraryView,
    private val sources: List<VideoSource>,
) {
    suspend fun invoke() {
        PlayHistoryTools.syncPlayHistory(view.applicationContext, sources, false)
    }
}
