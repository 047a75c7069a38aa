/*
 * Fetches the TV show rows stored under the given source's id, synchronously on the calling thread
 * because no dispatcher is used.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

fun loadShows(database: AppDatabase, videoSource: VideoSource): List<TvData> {
    return database.getTvDataDao().findListBySourceId(videoSource.id)
}
