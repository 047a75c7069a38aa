/*
 * Plays a local-library episode: sets the title, loads the video source, picks one matching
 * episode row and plays it with that source.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun playLocalEpisode(tvData: TvData, playViewMpv: PlayViewMpv){
    // 获取标题
    playViewMpv.videoName = PlayViewMpv.getEpisodeTitle(tvData)
    // 定位资源
    val videoSource = AppDatabase.getDatabase(playViewMpv.applicationContext).getVideoSourceDao().findById(tvData.sourceId)
    // With no source record, its videos are deleted and the player closes without playing.
    if (videoSource == null) {
        playViewMpv.deleteVideosWithoutSource(tvData.sourceId)
        playViewMpv.finish()
        return
    }
    val tvDataList = withContext(Dispatchers.IO) {
        findEpisodeMatches(tvData,playViewMpv)
    }
    // The index is used only when in range; e.g. index 3 with two matches plays the first, and an
    // empty list plays nothing.
    val currentData = if (playViewMpv.videoIndex > -1) {
        if (tvDataList.size > playViewMpv.videoIndex) tvDataList[playViewMpv.videoIndex] else tvDataList.firstOrNull()
    } else tvDataList.firstOrNull()
    currentData?.let { PlayViewMpv.playLocalVideo(playViewMpv,it,videoSource) }
}
