package com.pelnolor.afusekt.mainView.activity

import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.recyclerviewAdapter.EpisodePagingAdapter

class CollectPagingDataTask(
    private val pagingData: PagingData<TvDetailData>,
    private val adapter: EpisodePagingAdapter,
    private val loadStateListener: EpisodeListUpdater
) {
    suspend fun run() {
        // Added first: submitData suspends until a newer PagingData replaces this one.
        adapter.addLoadStateListener(loadStateListener)
        adapter.submitData(pagingData)
    }
}
