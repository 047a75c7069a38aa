/*
 * Records an optional play-history entry, then runs a batch update for one drive file inside a
 * single database transaction, passing through the show flags, check data, paths, title and name.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive123.Drive123FileData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource

internal  suspend fun saveBatchItem(
    record: PlayHistoryData?,
    database: AppDatabase,
    context: Context,
    isTvShow: Boolean,
    check: VideoCheckData,
    file: Drive123FileData,
    videoSource: VideoSource,
    relativePath: String,
    absolutePath: String,
    Movie: Boolean,
    title: String,
    name: String
){
    // A null record only skips the history save; the batch update still runs.
    if (record != null) {
        PlayHistoryTools.saveHistory(context, record, false)
    }
    val task = BatchUpdateTask(
        isTvShow,
        database,
        check,
        file,
        context,
        videoSource,
        relativePath,
        absolutePath,
        Movie,
        title,
        name,
        1
    )
    // The task's work runs inside one Room transaction.
    database.runInTransaction(task)
}
