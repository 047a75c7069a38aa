/*
 * Invoking this object fetches the VideoSource whose id matches the given TvData's sourceId.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

class VideoDetailVideoSource(
    private val tvData: TvData,
    private val view: VideoDetailView
) {
    suspend operator fun invoke(): VideoSource? {
        // Unlike VideoDetailEpisode, the database comes from the view's application context on
        // every call rather than being passed in.
        return AppDatabase.getDatabase(view.applicationContext)
            .getVideoSourceDao()
            .getVideoSourceById(tvData.sourceId)
    }
}
