/*
 * Carries out a secondary action on a history item, choosing the action by comparing the string
 * with localized resource labels. The detail label opens the media detail screen. The other labels
 * call MediaServiceRequestTool to mark the item played, mark it unplayed, or remove it from
 * resume, using the item's domain, id, source type and token. It is a suspend function, so it must
 * run inside a coroutine. An action that matches no label does nothing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R

/** 处理历史项的副操作 */
suspend fun handleHistoryItemAction(
    action: String,
    context: Context,
    holder: VideoListAdapterDiff.HistoryViewHolder?,
    item: EmbyHistoryItem,
    userId: String
) {
    // The activity is launched from the holder's view context when a holder exists, otherwise from
    // the context passed in; the labels themselves are always resolved with the given context.
    val viewContext = holder?.itemView?.context ?: context
    when (action) {
        //查看详情
        context.getString(R.string.detail) -> {
            val intent = Intent(viewContext, MediaActivityDetail::class.java)
            var resId = item.id
            var resType = item.type
            if (item.type == "Episode") {
                //如果是单集就跳出整个季外的页面
                resId = item.seriesId
                resType = "Series"
            }
            // For an Episode, the extras carry seriesId with type Series, not the episode id. The
            // server credentials (domain, token, sourceId) are passed along so the detail screen
            // can query the same server.
            intent.putExtra("parentId", resId)
            intent.putExtra("videoType", resType)
            intent.putExtra("userId", userId)
            intent.putExtra("sourceId", item.sourceId)
            intent.putExtra("domain", item.domain)
            intent.putExtra("token", item.token)
            viewContext.startActivity(intent)
        }
        //标记为未看
        context.getString(R.string.no_see) -> MediaServiceRequestTool.markPlayedAsync(
            item.domain,
            userId,
            item.id,
            item.sourceType,
            item.token,
            false
        )
        //标记为已看
        context.getString(R.string.already_see) -> MediaServiceRequestTool.markPlayedAsync(
            item.domain,
            userId,
            item.id,
            item.sourceType,
            item.token,
            true
        )
        //删除历史记录
        context.getString(R.string.delete_history_ej) -> MediaServiceRequestTool.removeFromResume(
            item.domain,
            userId,
            item.id,
            item.sourceType,
            item.token
        )
    }
}
