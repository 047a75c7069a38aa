/*
 * Returns the video-data DAO's summaries for the given source's id, synchronously on the calling
 * thread because no dispatcher is used.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.VideoSource

fun loadMediaSummaries(database: AppDatabase, videoSource: VideoSource): List<MediaSummary> {
    return database.getVideoDataDao().getAllBySourceId(videoSource.id)
}
