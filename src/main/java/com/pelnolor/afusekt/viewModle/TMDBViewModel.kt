/*
 * Serves paged search results for a query as a flow cached in the view model's scope, so later
 * collectors reuse pages already loaded.
 */
package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import kotlinx.coroutines.flow.Flow

class TMDBViewModel : ViewModel() {
    /**
     * Each call builds a new Pager. The first load fetches 60 items, three pages of 20, and later
     * pages are fetched when the reader is within three items of the end.
     */
    fun pagedSearch(query: String): Flow<PagingData<NowPlayingData>> {
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                prefetchDistance = 3,
                initialLoadSize = 60         // 首次加载页数*pageSize
            ),
            pagingSourceFactory = { VideoPagingSearchSource(query) }
        ).flow.cachedIn(viewModelScope)
    }
}
