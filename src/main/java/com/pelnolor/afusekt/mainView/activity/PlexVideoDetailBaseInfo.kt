/*
 * Fetches fuller details for the item from the official server and, from the first returned entry,
 * shows its categories and actors.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexDetailMetadata
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun PlexVideoDetail.loadBaseInfo(metadata: PlexDetailMetadata, videoSource: VideoSource) {
    val detailResponse = loadDetailFromOfficial(metadata, videoSource)
    detailResponse?.let { itData ->
        itData.mediaContainer.metadata.firstOrNull()?.let { info ->
            if (metadata.genre == null) {
                info.genre?.let { showCategories(it) }
                info.role?.let { showActors(it) }
            }
        }
    }
}
