/*
 * Flips an episode's favorite flag on the server using the detail screen's session values, then
 * refreshes that row on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun toggleEpisodeFavorite(
    item: EmbyTvEpBeanItem,
    detail: MediaActivityDetail,
    position: Int,
) {
    // With no user data or favorite flag, no request is sent, but the row is still refreshed.
    item.userData?.isFavorite?.let { favorite ->
        MediaServiceRequestTool.setEmbyFavorite(
            detail.serverDomain,
            detail.userId,
            item.id,
            detail.clientId,
            detail.accessToken,
            !favorite
        )
    }
    withContext(Dispatchers.Main) {
        detail.episodeAdapter?.notifyItemChanged(position)
    }
}
