package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools

private suspend fun PlayViewVlc.initVideoConfigFetch(
    data: Any,
    source: VideoSource,
    currentStreamUrl: String
) {
    // Only TvData and MovieData carry a parent id; any other data sends an empty cid to the
    // subtitle lookup.
    val parentId: String = when (data) {
        is TvData -> data.parentId
        is MovieData -> data.parentId
        else -> ""
    }
    Drive115Tools.instance.getSubtitle(
        shareCode = videoId,
        playView = this,
        account = source.account,
        cookie = source.token,
        accessToken = currentStreamUrl,
        cid = parentId,
        0,
        stmp = source.id,
        subtitleList = subtitleList,
        danmakuList = danmakuList
    )
    // Runs only after getSubtitle has returned.
    autoDownloadSubtitles()
}
