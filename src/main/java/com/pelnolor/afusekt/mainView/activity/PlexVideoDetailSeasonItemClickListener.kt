/*
 * Loads a season's episodes when its row is clicked, running the load on the activity's lifecycle
 * scope.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.lifecycleScope
import com.pelnolor.afusekt.bean.plex.PlexBeanChildMetadata
import com.pelnolor.afusekt.interfacePack.OnItemClickListener
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.launch

class PlexVideoDetailSeasonItemClickListener(
    private val items:List<PlexBeanChildMetadata>,
    private val detail:PlexVideoDetail,
    private val cacheSource: VideoSource):OnItemClickListener {
    override fun onItemClick(index: Int) {
        val curMetadata = items[index]
        // Cancelling the earlier load first stops a slower, older click from overwriting the newly
        // chosen season's episodes.
        detail.loadJob?.cancel()
        detail.loadJob = detail.lifecycleScope.launch {
            detail.setEpisodeInfo(cacheSource,curMetadata.ratingKey,1)
        }
    }

}
