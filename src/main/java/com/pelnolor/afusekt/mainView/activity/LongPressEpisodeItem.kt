package com.pelnolor.afusekt.mainView.activity

import android.view.View
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem

/**
 * The detail screen's episode list while item is the episode shown: a tap on a row shows that
 * row's episode, and a long press (EpisodeLongClickListener) offers item's menu.
 */
class LongPressEpisodeItem(val detail: MediaActivityDetail, val item: EmbyTvEpBeanItem) {
    fun onViewItemClick(view: View, position: Int) {
        val episode = detail.episodeAdapter?.currentList?.getOrNull(position) ?: return
        detail.episodePosition = position
        detail.setEpViewData(episode)
    }
}
