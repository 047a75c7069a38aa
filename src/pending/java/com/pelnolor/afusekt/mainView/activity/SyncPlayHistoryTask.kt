/*
 * Makes the same syncPlayHistory call as SyncPlayHistoryRetryTask: the sources, the view's
 * application context and false.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayHistoryTools

internal class SyncPlayHistoryTask(
    private val view: LibraryView,
    private val sources: List<VideoSource>,
) {
    suspend fun invoke() {
        PlayHistoryTools.syncPlayHistory(view.applicationContext, sources, false)
    }
}
