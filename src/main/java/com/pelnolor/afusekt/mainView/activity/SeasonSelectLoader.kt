/*
 * Loads the episode list for a chosen season into the activity's episode adapter.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.SeasonSelectBean

class SeasonSelectLoader(
    private val activity: MediaActivityDetail,
    private val seasonBean: SeasonSelectBean
) {
    suspend fun load() {
        // This is reset before the fetch so that an index from the previous season is not carried
        // into the new list.
        activity.lastEpisodeIndex = 0
        // The series id falls back to an empty string when the activity has no video detail, and
        // the season comes from the bean's tvID.
        activity.getEmbyEpData(
            activity.serverDomain,
            activity.userId,
            activity.videoDetail?.id ?: "",
            seasonBean.tvID,
            activity.accessToken,
            activity.episodeAdapter,
            1,
            null
        )
    }
}
