package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.SearchDetail

/** What the detail screen is told when one of its rows (a server's version, a season) is picked. */
interface EmbyDealCallback {
    fun onViewItemClick(view: View, position: Int)
}

/**
 * The versions of this item found on the servers: picking one with several media sources opens the
 * choice of source, one with a single source plays it.
 */
class MediaActivityDetailEmbyDealCallback(val list: List<*>, val detail: MediaActivityDetail) : EmbyDealCallback {
    override fun onViewItemClick(view: View, position: Int) {
        val item = list.getOrNull(position) as? SearchDetail ?: return
        if (item.mediaSource.size > 1) detail.showBottomSheet(item.mediaSource, emptyList<Any>(), true, item)
        else detail.playMediaSource(item, MediaActivityDetail.DEFAULT_INDEX)
    }
}
