package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.SeasonSelectBean

/**
 * Loads the episodes of the season picked in the season menu, from its first episode.
 */
suspend fun selectSeason(activity: MediaActivityDetail, season: SeasonSelectBean) {
    val seriesId = activity.videoDetail?.id ?: return
    activity.lastEpisodeIndex = 0
    activity.getEmbyEpData(activity.serverDomain, activity.userId, seriesId, season.tvID, activity.accessToken, activity.episodeAdapter, 1, null)
}
