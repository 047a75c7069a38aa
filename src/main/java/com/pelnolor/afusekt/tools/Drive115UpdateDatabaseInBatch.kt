/*
 * Saves any pending play history, then hands all the caller's playback and file details to one
 * batch update task run inside a database transaction.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun drive115UpdateDatabaseInBatch(playHistory: PlayHistoryData?, database: AppDatabase, context: Context, isFinished: Boolean, checkData: VideoCheckData, fileData: Drive115FileData, videoSource: VideoSource, path: String, parentPath: String, isResume: Boolean, fileId: String, fileName: String) {
    // Store the pending play history before the batch update runs on the database
    playHistory?.let { PlayHistoryTools.saveHistory(context,it,false) }
    
    // The task runs as one transaction, so its database writes take effect together; the history
    // save above happens before and outside it.
    database.runInTransaction(BatchUpdateTask(isFinished,database,checkData,fileData,context,videoSource,path,parentPath,isResume,fileId,fileName,0))
    
    
}
