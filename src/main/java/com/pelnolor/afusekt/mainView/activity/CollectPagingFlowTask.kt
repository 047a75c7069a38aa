package com.pelnolor.afusekt.mainView.activity

import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class CollectPagingFlowTask(
    private val flow: Flow<PagingData<TvDetailData>>,
    private val adapter: EpisodePagingAdapter,
    private val loadStateListener: EpisodeListUpdater
) {
    suspend fun run() {
        // A new PagingData cancels the previous block, so a stale submitData stops and the
        // new one is submitted.
        flow.collectLatest { pagingData ->
            CollectPagingDataTask(pagingData, adapter, loadStateListener).run()
        }
    }
}
