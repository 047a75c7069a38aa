/*
 * Records an optional play-history entry, then hands the file and its check data to a
 * BatchUpdateTask run through the database's transaction call. History is saved first and outside
 * that transaction, so a failing batch update does not undo it.
 */
package com.pelnolor.afusekt.tools

import android.content.Context

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun updateDatabaseInBatchOld(
    history:PlayHistoryData?,
    db: AppDatabase,
    context: Context,
    needList: Boolean,
    resultToCheck: VideoCheckData,
    item: Drive123OldFileListDataFile,
    currentSource: VideoSource,
    safePath: String,
    simplePath: String,
    needSupply: Boolean,
    token: String,
    shareid: String
){
     // A null history skips the history save, and the batch update still runs.
     if (history != null) {
        PlayHistoryTools.saveHistory(context, history , false)
    }
    // BatchUpdateTask's database work runs inside one db.runInTransaction call, so its writes are
    // committed together.
    db.runInTransaction(
        BatchUpdateTask(
            needList, db, resultToCheck, item, context, currentSource, safePath , simplePath, needSupply , token ,shareid, 2
        )
    )
}
