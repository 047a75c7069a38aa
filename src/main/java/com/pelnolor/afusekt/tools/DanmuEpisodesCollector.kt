/*
 * Feeds each PagingData of danmaku episodes into DanmuListAdapter. collectLatest abandons a
 * pending submit when newer data arrives, and collectInto suspends until the flow ends or is
 * cancelled.
 */
package com.pelnolor.afusekt.tools

import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.recyclerviewAdapter.DanmuListAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class DanmuEpisodesCollector(
    private val flow: Flow<PagingData<DanmuEpisode>>,
    private val adapter: DanmuListAdapter
) {
    suspend fun collectInto() {
        flow.collectLatest { pagingData ->
            adapter.submitData(pagingData)
        }
    }
}
