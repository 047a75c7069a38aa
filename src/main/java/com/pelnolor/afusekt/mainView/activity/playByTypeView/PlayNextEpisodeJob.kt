/*
 * Switches to another locally stored episode. If the episode's source is gone, it removes that
 * source's videos and closes the activity. Otherwise it loads the episode list off the main thread
 * and plays one entry.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.NameTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlayViewExo2.playNextEpisodeJob(
    tvData: TvData
) {
    stopPlayback()
    updateLoadingState(true)
    binding.seekBar.secondaryProgress = 0
    videoName = NameTools.formatEpisodeTitle(tvData)
    val videoSource = AppDatabase
        .getDatabase(applicationContext)
        .getVideoSourceDao()
        .findById(tvData.sourceId)

    if (videoSource == null) {
        deleteVideosWithoutSource(tvData.sourceId)
        finish()
        return
    }

    val videoList = withContext(Dispatchers.IO) {
        loadNextEpisodes(tvData)
    }

    // The stored index is used when in range, else the first entry; an empty list plays nothing.
    val videoUrl = if (mediaSourceIndex > -1 && videoList.size > mediaSourceIndex) {
        videoList[mediaSourceIndex]
    } else {
        videoList.firstOrNull()
    }

    videoUrl?.let {
        localVideo(it, videoSource)
    }
}
