/*
 * Flips the favorite flag of one episode in the episode adapter's list and redraws that row; only
 * the local item data changes here.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem

class ToggleFavoriteCoroutine(
    private val activity: MediaActivityDetail,
    private val position: Int
) {
    suspend fun run() {
        // 切换收藏状态并更新 UI
        activity.run {
            episodeAdapter?.let {
                val item = it.currentList[position] as EmbyTvEpBeanItem?
                item?.userData?.isFavorite = !(episodeAdapter?.currentList?.get(position) as EmbyTvEpBeanItem?)?.userData?.isFavorite!!
            }
            // The flag is changed in place, so the list must be told that this row changed before
            // it is redrawn.
            binding.episodeList.adapter?.notifyItemChanged(
                position
            )
        }
    }
}
