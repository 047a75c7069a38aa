/*
 * Streams paged play-history data into an AllVideoPagingDataAdapter. A Pager built on
 * PlayHistoryPagingSource takes its direction and order from the activity's asc and sort views.
 * Its flow is cached in the viewModelScope of a fresh PlayHistoryModel, and every PagingData it
 * emits is submitted to the adapter. The function suspends until collection ends and then cancels
 * that scope.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoPagingDataAdapter
import com.pelnolor.afusekt.viewModle.PlayHistoryModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest

/**
 * 以ACTIVITY的形式收集历史浏览数据
 */
suspend fun collectPlayHistory(
    activity:AllVideoView,
    pagingDataAdapter:AllVideoPagingDataAdapter
) {
    // Constructed directly rather than through a ViewModelProvider, so the finally block cancels
    // its scope itself.
    val viewModel= PlayHistoryModel()
    try {
    // Loads 20 items per page and prefetches within 40 items of an edge; jumpThreshold 50 governs
    // jumps across unloaded placeholders. The factory reads asc and sort each time it creates a
    // source, so a refresh picks up their current values.
    Pager(config = PagingConfig(pageSize = 20,
        enablePlaceholders = true,
        prefetchDistance = 40,
        jumpThreshold = 50),
        null,
        pagingSourceFactory = {PlayHistoryPagingSource(
            context=activity,
            isAsc= activity.binding.asc.check,
            order=activity.binding.sort.text.toString()
        )},
    ).flow
        .cachedIn(viewModel.viewModelScope).collectLatest {
            // collectLatest cancels a still-running submitData when a newer PagingData arrives.
            pagingDataAdapter.submitData(it)
        }
    } finally {
        // Runs however collection ends, including cancellation of the caller, so the caching scope
        // does not outlive this call.
        viewModel.viewModelScope.cancel()
    }
}
