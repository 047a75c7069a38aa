/*
 * Looks up the current video source in the database. When a row is found, it asks Drive115Tools to
 * fill the player's subtitle and danmaku lists, then triggers automatic subtitle download.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Drive115Tools

suspend fun PlayViewMpv.loadDrive115Subtitles(data: Any, videoName: String) {
    val dao = AppDatabase.getDatabase(applicationContext).getVideoSourceDao()
    val videoSource = dao.findById(videoSourceId)
    // Only TvData and MovieData carry a parentId; any other data falls back to an empty string.
    val parentId = if (data is TvData) data.parentId else if (data is MovieData) data.parentId else ""
    if (videoSource != null) {
        Drive115Tools.getInstance().getSubtitle(
            videoId, this, videoSource.account, videoSource.token,
            videoName, parentId, 0, videoSource.id, subtitles, danmakuSubtitles
        )
        PlayViewMpv.autoDownloadSubtitles(this)
    }
}
