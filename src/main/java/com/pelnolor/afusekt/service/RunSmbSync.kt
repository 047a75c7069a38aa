/*
 * Passes one source's already loaded show and movie lists to the sync service's SMB sync and
 * suspends until it returns.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource

suspend fun runSmbSync(
    service: VideoDataSyncService,
    source: VideoSource,
    tvList: List<TvData>,
    movieList: List<MovieData>
) {
    VideoDataSyncService.syncSmbData(service, source, tvList, movieList)
}
