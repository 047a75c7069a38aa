package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData

suspend fun syncAListFileRecord(
    context: Context,
    database: AppDatabase,
    videoInfo: Any
) {
    // Any other type is ignored. TvData rows and MovieData rows are inserted. Both
    // then resave the play history matched by sourceFiles, if there is one.
    when (videoInfo) {
        is TvData -> {
            // 保存数据
            database.getTvDataDao().insert(videoInfo)
            // 取出新播放记录
            val history = database.getPlayHistoryDao().findDataBySourceId(videoInfo.sourceFiles)
            // 更新新播放记录
            history?.let { PlayHistoryTools.saveHistory(context, it,false) }
        }
        is MovieData -> {
            database.getMovieDataDao().insert(videoInfo)
            val history = database.getPlayHistoryDao().findDataBySourceId(videoInfo.sourceFiles)
            history?.let { PlayHistoryTools.saveHistory(context, it,false) }
        }
    }

}
