package com.pelnolor.afusekt.viewModle

import android.util.Log
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.OtherVideo
import com.pelnolor.afusekt.tools.TmdbDataGet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.withPermit

/**
 * Suspended function to perform the actual batched media update logic.
 */
internal suspend fun CoroutineScope.globalUpdate(list: List<OtherVideo>?, model: OtherVideoViewModel, semaphore: Semaphore) {
    // Process the list of videos in batches
    list!!.chunked(5).forEach { batch ->
        val videosToUpdate = mutableListOf<OtherVideo>()
        
        // Filter out videos that are already in the updated set to prevent duplicate work
        batch.forEach { video ->
            model.mutex.withLock {
                // Matched by id and isTv, not by equality, so a changed row with an already-updated id is
                // still skipped.
                if (model.updatedVideos.none { it.id == video.id && it.isTv == video.isTv }) {
                    videosToUpdate.add(video)
                }
            }
        }

        // Bulk update metadata for the batch
        val deferredList = videosToUpdate.map { video ->
            async {
                // chunked(5) only limits how many coroutines a batch launches; the shared permit
                // limits how many requests run at once.
                semaphore.withPermit {
                    try {
                        if (!video.isTv) {
                            // Movie metadata update
                            TmdbDataGet.otherMovieInfoUpdate(
                                video.id,
                                model.appContext,
                                true
                            )
                        } else {
                            // TV Show (Season) metadata update
                            val others = AppDatabase.getDatabase(model.appContext).getTvDataDao().findById(video.id)
                            // A TV row without a matching TV entry makes no request, but is still
                            // returned and recorded as updated.
                            if (others != null) {
                                TmdbDataGet.otherTvInfoUpdate(others, others.videoYear, model.appContext)
                            }
                        }
                        // Returning the video marks it done; a failure returns null, is dropped,
                        // and is retried on the next emission.
                        video
                    } catch (e: Exception) {
                        // Log individual failure without crashing the batch
                        Log.e("MediaUpdate", "Failed to update ${video.id}", e)
                        null
                    }
                }
            }
        }

        // Await all jobs in the batch to finish
        val results = deferredList.awaitAll().filterNotNull()

        // Record completion of the batch
        model.mutex.withLock {
            model.updatedVideos.addAll(results)
        }
    }
}
