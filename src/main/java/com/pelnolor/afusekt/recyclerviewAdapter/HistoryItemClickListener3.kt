/*
 * Handles a tap on a history entry: it picks a logo image URL, tells the adapter's item-click
 * listener a click happened, then calls playHistoryItem on the main dispatcher with that URL.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.view.View
import com.pelnolor.afusekt.bean.EmbyHistoryItem
import com.pelnolor.afusekt.tools.Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryItemClickListener3(private val item: EmbyHistoryItem, private val adapter: VideoListAdapterDiff<*>, private val tag:String, private val holder: VideoListAdapterDiff.HistoryViewHolder,private val targetId:String) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        //  获取封面
        val imgUrl: String? = if (item.type == "Movie") {
            // Movies use their own logo tag and id, while any other type uses the parent's logo
            // tag and parent id; missing values are passed as empty strings.
            Api.getLogoUrl( item.domain ,item.imageTags.logo ?: "", item.id, item.sourceType)
        } else {
            Api.getLogoUrl( item.domain ,item.parentLogoImageTag ?: "", item.parentLogoItemId ?: "", item.sourceType)
        }
        // This runs before playback starts, so the listener is told before the coroutine is
        // launched.
        adapter.itemClickListener?.onItemClick(true)
        CoroutineScope(Dispatchers.Main).launch {
            playHistoryItem(item, tag, holder, adapter, targetId, imgUrl ?: "")
        }
    }
}
