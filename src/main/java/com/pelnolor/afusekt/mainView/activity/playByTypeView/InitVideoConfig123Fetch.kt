/*
 * Looks up the playing video's source record by id and, when one exists, has Drive123Tools fill
 * subtitleList and danmakuList from the parent folder before autoDownloadSubtitles runs.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.Drive123Tools

internal suspend fun PlayViewVlc.initVideoConfig123Fetch(data: Any) {
    val db = AppDatabase.getDatabase(applicationContext)
    val source = db.getVideoSourceDao().findById(videoSourceId)
    // Data that is neither TvData nor MovieData falls back to an empty parent id.
    val parentFileId: String = when (data) {
        is TvData -> data.parentId
        is MovieData -> data.parentId
        else -> ""
    }
    if (source != null) {
        Drive123Tools.instance.getSubtitle(
            applicationContext, source.token, parentFileId, 1, subtitleList, danmakuList
        )
        autoDownloadSubtitles()
    }
}
