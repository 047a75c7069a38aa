/*
 * Pages an in-memory episode list, starting at the page that holds the selected episode. A new
 * value for episodes or for the selected index builds a new Pager through flatMapLatest, which
 * drops the previous one.
 */
package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.InMemoryListPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlin.math.max

class EpisodeViewModel : ViewModel() {
    private val pageSize = 30

    private val _selectedEpisodeIndex = MutableStateFlow<Int?>(null)

    val episodes = MutableStateFlow<List<EmbyTvEpBeanItem>>(emptyList())

    /**
     * The selected value is compared with each item's indexNumber, not with its list position;
     * when nothing matches, paging starts from position 0.
     */
    val episodePagingData: Flow<PagingData<EmbyTvEpBeanItem>> =
        combine(
            _selectedEpisodeIndex,
            episodes
        ) { selectedIndex, list ->
            val selectedPosition = list.indexOfFirst { it.indexNumber == selectedIndex }
                .takeIf { it != -1 }
                ?: 0
            selectedPosition to list
        }.flatMapLatest { (selectedPosition, list) ->
            if (list.isEmpty()) {
                // An empty list gives empty paging data without creating a Pager.
                flowOf(PagingData.empty())
            } else {
                // Integer division picks the page that holds the selection: position 65 with a
                // pageSize of 30 gives initial key 2.
                val initialPage = max(selectedPosition / pageSize, 0)
                Pager(
                    config = PagingConfig(
                        pageSize = pageSize,
                        enablePlaceholders = false
                    ),
                    initialKey = initialPage,
                    pagingSourceFactory = {
                        InMemoryListPagingSource(list)
                    }
                ).flow
            }
        }.cachedIn(viewModelScope)

    /**
     * This is the same instance as the private flow, made read-only only through its declared
     * type.
     */
    val selectedEpisodeIndexFlow: StateFlow<Int?> = _selectedEpisodeIndex
}
