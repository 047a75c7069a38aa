/*
 * Deletes a video's stored row, then, if a play history exists for its source file, passes that
 * history to the save helper with a false flag.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayHistoryTools

suspend fun removeAListTvData(database: AppDatabase, tvData: TvData, playView: PlayViewVlc) {
    val tvDataDao = database.getTvDataDao()
    // 删除视频数据
    tvDataDao.delete(tvData)
    val playHistoryDao = database.getPlayHistoryDao()
    // 查找该视频文件的播放记录
    val playHistory =
        playHistoryDao.findDataBySourceId(tvData.sourceFiles)
    if (playHistory != null) {
        PlayHistoryTools.saveHistory(playView.applicationContext, playHistory, false)
    }
}
