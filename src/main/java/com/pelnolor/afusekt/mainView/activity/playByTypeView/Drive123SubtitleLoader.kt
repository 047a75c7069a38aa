/*
 * Follows the same flow as the 115 loader but goes through Drive123Tools. That call gets the
 * application context, the source token and the parentId instead of account details.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Drive123Tools

suspend fun PlayViewMpv.loadDrive123Subtitles(data: Any) {
    val dao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
    val videoSource = dao.findById(videoSourceId)
    val parentId = if (data is TvData) data.parentId else if (data is MovieData) data.parentId else ""
    if (videoSource != null) {
        Drive123Tools.getInstance().getSubtitle(
            applicationContext,
            videoSource.token, parentId, 1,
            subtitles, danmakuSubtitles
        )
        // Auto-download is triggered only when a source row matching videoSourceId was found;
        // otherwise nothing is loaded.
        PlayViewMpv.autoDownloadSubtitles(this)
    }
}
