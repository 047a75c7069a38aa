/*
 * Points an existing play history at the new "alist" path and source, then runs the update for one
 * entry inside a database transaction.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.bean.VideoCheckData
import com.pelnolor.afusekt.liveData.PlayHistoryData
import com.pelnolor.afusekt.liveData.VideoSource

private suspend fun updateDatabaseInBatch(
    existingHistory: PlayHistoryData?,
    database: AppDatabase,
    path: String,
    source: VideoSource,
    context: Context,
    isTvShow: Boolean,
    videoCheckData: VideoCheckData,
    content: Content,
    sourceTag: String,
    autoMatch: Boolean
){
    // A null history skips this step. Otherwise path, sourceType and sourceId are overwritten
    // before the history is saved.
    existingHistory?.apply {
        this.path = path
        sourceType = "alist"
        sourceId = source.id
        PlayHistoryTools.updateHistory(context, this,false)
    }

    // runInTransaction runs the task in one transaction, so its writes commit together or roll
    // back on an exception.
    database.runInTransaction(
        DatabaseUpdateTask(
            isTvShow,
            database,
            videoCheckData,
            content,
            context,
            source,
            path,
            sourceTag,
            autoMatch,
        )
    )
}
