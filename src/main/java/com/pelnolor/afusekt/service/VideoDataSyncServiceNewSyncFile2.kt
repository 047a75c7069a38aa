/*
 * Runs deleteMissingEntries concurrently, one async job per media summary, inside the caller's
 * scope. Every job shares the same database, movie list, TV list and service, and the call waits
 * until all of them finish.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.liveData.TvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class VideoDataSyncServiceNewSyncFile2(
    private val summaries: ArrayList<MediaSummary>,
    private val database: AppDatabase,
    private val movieData: List<MovieData>,
    private val tvData: List<TvData>,
    private val service: VideoDataSyncService
) {
    /**
     * Results keep the order of the summaries, and an empty summary list gives an empty result. If
     * any job fails, awaitAll rethrows that failure.
     */
    suspend operator fun invoke(scope: CoroutineScope): List<AppDatabase> {
        val deletionJobs = summaries.map {
                summary: MediaSummary ->
            scope.async {
                deleteMissingEntries(
                    database, movieData, tvData, summary, service
                )
            }
        }
        return deletionJobs.awaitAll()
    }
}
