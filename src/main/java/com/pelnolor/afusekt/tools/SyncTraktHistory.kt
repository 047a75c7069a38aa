/*
 * Applies a Trakt sync result locally. It saves the items in historyToAdd, then deletes
 * historyToDelete from the play-history DAO. When a stored token is non-empty, it passes the
 * deleted items to the server update along with the stored account. Each step runs only for a
 * non-empty list, so two empty lists do nothing.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.PlayHistoryData
import java.util.ArrayList

// 保存新增的Trakt历史记录，删除已移除的记录
suspend fun syncTraktHistory(
    context: Context,
    historyToAdd: ArrayList<PlayHistoryData>,
    historyToDelete: ArrayList<PlayHistoryData>
) {
    // 添加到本地数据库
    if (historyToAdd.isNotEmpty()) {
        PlayHistoryTools.saveHistoryList(context, historyToAdd, true)
    }
    // 从本地数据库中删除
    if (historyToDelete.isNotEmpty()) {
        AppDatabase.getDatabase(context).getPlayHistoryDao().deleteAll(historyToDelete)
        val token = SpUtil.getInstance().getStringOrDefault(context, "token", "")
        val account = SpUtil.getInstance().getStringOrDefault(context, "account", "")
        if (token.isNotEmpty()) {
            PlayHistoryTools.insertOrUpdateServerList(context, historyToDelete, account, token)
        }
    }
}
