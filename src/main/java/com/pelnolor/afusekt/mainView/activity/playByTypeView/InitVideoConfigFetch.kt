/*
 * Has Drive115Tools fill subtitleList and danmakuList using the caller's source account and token,
 * the current stream URL and the item's parent folder, then runs autoDownloadSubtitles.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools

internal suspend fun PlayViewVlc.initVideoConfigFetch(
    data: Any,
    source: VideoSource,
    currentStreamUrl: String
) {
    // TvData and MovieData supply the parent id, and any other data passes an empty one.
    val parentId: String = when (data) {
        is TvData -> data.parentId
        is MovieData -> data.parentId
        else -> ""
    }
    Drive115Tools.getInstance().getSubtitle(
        videoId, this, source.account, source.token, currentStreamUrl, parentId, 0, source.id, subtitleList, danmakuList
    )
    autoDownloadSubtitles()
}
