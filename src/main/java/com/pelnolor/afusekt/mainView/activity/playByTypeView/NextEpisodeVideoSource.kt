/*
 * Looks up the video source whose id equals the episode's sourceId, returning null when none is
 * found, which makes playNextEpisode close the player.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun loadNextVideoSource(
    tvData: TvData,
    vlc: PlayViewVlc,
): VideoSource? {
    return AppDatabase.getDatabase(vlc.applicationContext)
        .getVideoSourceDao()
        .findById(tvData.sourceId)
}
