/*
 * Handles a menu choice for a play-history row: the detail entry opens VideoDetailView for the
 * matching media id, and any other entry updates the played status in a main-thread coroutine.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import android.content.Intent
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.mainView.activity.VideoDetailView
import com.pelnolor.afusekt.tools.SystemTool
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryMenuHandler(
    private val context: Context,
    private val item: PlayHistoryMiniData,
    private val holder: VideoListAdapterDiff.HistoryViewHolder,
) : (String) -> Unit {

    override fun invoke(value: String) {
        val view = holder.itemView

        // The choice is matched by its localized label; every label other than detail goes to
        // updatePlayedStatus.
        if (value == context.getString(R.string.detail)) {
            val mediaId = SystemTool.findMediaId(item, context)
            // When findMediaId returns null, nothing is opened.
            if (mediaId != null) {
                val intent = Intent(view.context, VideoDetailView::class.java)
                // The detail screen receives the media id as videoId and the item's type as type.
                intent.putExtra("videoId", mediaId)
                intent.putExtra("type", item.type)
                view.context.startActivity(intent)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                updatePlayedStatus(item, value, context)
            }
        }
    }
}
