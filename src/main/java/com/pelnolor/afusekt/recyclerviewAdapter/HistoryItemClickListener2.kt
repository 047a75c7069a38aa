/*
 * Opens the media detail screen for a watch-history entry when its view is clicked, passing the
 * entry's server connection data as Intent extras. The constructor captures the entry, the Context
 * used to build and start the Intent, and an int type. The click handler derives the user id and
 * the target item from the entry before starting MediaActivityDetail.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import android.view.View
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.mainView.activity.MediaActivityDetail

class HistoryItemClickListener2(
    val historyItem: EmbyHistoryItem,
    val context: Context,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val item = this.historyItem
                // The user id is the part of sourceId before the first "*", or the whole sourceId
                // when it has none; for "u1*srv" it is "u1".
                var userId = item.sourceId
                if (userId.contains("*")) {
                    val parts = userId.split("*")
                    userId = parts[0]
                }
                val intent = Intent(this.context, MediaActivityDetail::class.java)
                var parentId = item.id
                var type = item.type
                // An Episode entry opens its series instead: parentId becomes seriesId and
                // videoType becomes "Series", so the detail screen is opened for the series rather
                // than the single episode.
                if (item.type == "Episode") {
                    parentId = item.seriesId
                    type = "Series"
                }
                intent.putExtra("parentId", parentId)
                intent.putExtra("videoType", type)
                intent.putExtra("userId", userId)
                // sourceId is passed whole, next to the userId cut from it, together with the
                // entry's domain and token.
                intent.putExtra("sourceId", item.sourceId)
                intent.putExtra("domain", item.domain)
                intent.putExtra("token", item.token)
                this.context.startActivity(intent)
            }
            else -> {
                val item = this.historyItem
                var userId = item.sourceId
                if (userId.contains("*")) {
                    val parts = userId.split("*")
                    userId = parts[0]
                }
                val intent = Intent(this.context, MediaActivityDetail::class.java)
                var parentId = item.id
                var type = item.type
                if (item.type == "Episode") {
                    parentId = item.seriesId
                    type = "Series"
                }
                intent.putExtra("parentId", parentId)
                intent.putExtra("videoType", type)
                intent.putExtra("userId", userId)
                intent.putExtra("sourceId", item.sourceId)
                intent.putExtra("domain", item.domain)
                intent.putExtra("token", item.token)
                this.context.startActivity(intent)
            }
        }
    }
}
