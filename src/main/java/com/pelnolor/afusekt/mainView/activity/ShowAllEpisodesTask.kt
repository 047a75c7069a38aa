/*
 * Feeds a paging flow of episode details into the adapter only while the view is at least STARTED.
 * repeatOnLifecycle cancels the collection below STARTED and restarts it on return, and it
 * suspends until the lifecycle is destroyed.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter
import kotlinx.coroutines.flow.Flow

class ShowAllEpisodesTask(
    private val view: VideoDetailView,
    private val flow: Flow<PagingData<TvDetailData>>,
    private val adapter: EpisodePagingAdapter,
    private val loadStateListener: EpisodeListUpdater
) {
    suspend fun run() {
        view.repeatOnLifecycle(Lifecycle.State.STARTED) {
            CollectPagingFlowTask(flow, adapter, loadStateListener).run()
        }
    }
}
