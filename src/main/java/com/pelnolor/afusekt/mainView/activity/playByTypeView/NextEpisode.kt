/*
 * Plays the next local episode by reading its video source and the candidate episode list from the
 * database on the IO dispatcher, then playing the entry that videoIndex picks.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun playNextEpisode(
    tvData: TvData,
    vlc: PlayViewVlc,
) {
    val videoSource = withContext(Dispatchers.IO) {
        loadNextVideoSource(tvData, vlc)
    }
    if (videoSource == null) {
        vlc.deleteVideosWithoutSource(tvData.sourceId)
        vlc.finish()
        return
    }

    val tvDataList = withContext(Dispatchers.IO) {
        loadNextEpisodeList(tvData, vlc)
    }
    // A negative or too-large index falls back to the last entry; for example, index 3 on a
    // two-item list plays item 1.
    val nextTvData = if (vlc.videoIndex > -1) {
        tvDataList.getOrElse(vlc.videoIndex) { tvDataList.lastOrNull() }
    } else {
        tvDataList.lastOrNull()
    }
    if (nextTvData != null) {
        PlayViewVlc.playLocalVideo(vlc, nextTvData, videoSource)
    }
}
