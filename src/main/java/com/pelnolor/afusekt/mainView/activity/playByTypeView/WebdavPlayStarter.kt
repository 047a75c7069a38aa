/*
 * Starts the play activity on the main thread with a resolved stream URL; a null URL leaves
 * playback unstarted.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewMpv.startWebdavPlay(url: String?, tvData: TvData) {
    withContext(Dispatchers.Main) {
        url?.let { startPlayActivity(videoName, tvData.id, it, tvData.sourceType, "") }
    }
}
