/*
 * Anime search results follow the same pattern: each PagingData goes to
 * AllVideoAdapterDanmuPaging, a newer one cancels the pending submit, and collectInto suspends
 * while the flow runs.
 */
package com.pelnolor.afusekt.tools

import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.AnimeVideo
import com.pelnolor.afusekt.recyclerviewAdapter.AllVideoAdapterDanmuPaging
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * 将 Paging 数据收集到适配器中显示。
 */

class VideoPagingCollector(
    private val flow: Flow<PagingData<AnimeVideo>>,
    private val paging: AllVideoAdapterDanmuPaging
) {
    suspend fun collectInto() {
        flow.collectLatest { pagingData ->
            paging.submitData(pagingData)
        }
    }
}
