/*
 * Marks an episode as watched or not on the media server, deciding which from the label text
 * passed in.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R

class WatchedMarkTask(
    private val activity: MediaActivityDetail,
    private val episodeItem: EmbyTvEpBeanItem,
    private val watchedLabel: String
) {
    suspend fun load() {
        // Only an exact match with the already_see string counts as watched. Any other label,
        // including an empty one, sends isWatched = false.
        val isWatched = watchedLabel == activity.getString(R.string.already_see)
        MediaServiceRequestTool.markPlayedAsync(
            serverDomain = activity.serverDomain,
            userId = activity.userId,
            bodyId = episodeItem.id,
            clientId = activity.clientId,
            accessToken = activity.accessToken,
            isWatched = isWatched
        )
    }
}
