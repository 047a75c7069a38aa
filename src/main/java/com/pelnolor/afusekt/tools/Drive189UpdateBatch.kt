/*
 * Saves an optional play-history entry, then applies one drive189 file's update by running a
 * single Drive189UpdateTask through database.runInTransaction; every argument besides playHistory
 * is passed to that task unchanged.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource

/**
 * 抽象批量数据写库操作
 */
suspend fun drive189UpdateBatch(
    playHistory: PlayHistoryData?,
    database: AppDatabase,
    context: Context,
    uniqueId: Boolean,
    videoCheckData: VideoCheckData,
    fileListItem: FileListAOFile,
    videoSource: VideoSource,
    shareID: String,
    fileId: String,
    remotePath: String,
    flag: Boolean,
    remoteFilePath: String,
    type: String
){
    // A null history skips saving; otherwise it is written before and outside the transaction, so
    // a rollback of the task does not undo it.
    if (playHistory != null) {
        PlayHistoryTools.saveHistory(context,playHistory,false)
    }
    database.runInTransaction(
        Drive189UpdateTask(
            uniqueId,
            database,
            videoCheckData,
            fileListItem,
            context,
            videoSource,
            shareID,
            fileId,
            remotePath,
            flag,
            remoteFilePath,
            type
        )
    )
}
