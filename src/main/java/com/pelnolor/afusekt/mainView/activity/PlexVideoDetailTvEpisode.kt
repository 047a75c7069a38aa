/*
 * After a half-second pause, loads an episode's details and, from the first metadata entry, shows
 * media info, binds the play button and toggles the resume button; any exception is printed and
 * swallowed.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.gone
import com.pelnolor.afusekt.tools.show
import kotlinx.coroutines.delay

internal suspend fun PlexVideoDetail.getTvEpisodeFunc(item: PlexBeanChildMetadata, videoSource: VideoSource) {
    try {
        delay(500)
        val tvResponse = getTvEpisodeResponse(item, videoSource, false)
        if (tvResponse != null) {
            tvResponse.metadata.firstOrNull()?.media?.let {
                showMediaInfo(it, videoSource, detailMetadata?.ratingKey ?: "")
            }
            tvResponse.metadata.firstOrNull()?.let { meta ->
                bindPlayButton(meta, videoSource, item)
                // The resume button appears only when a saved playback offset greater than zero
                // exists.
                if ((meta.viewOffset ?: 0L) > 0L) {
                    binding.rePlay.show(0)
                } else {
                    binding.rePlay.gone()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
