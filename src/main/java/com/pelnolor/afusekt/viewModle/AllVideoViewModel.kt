/*
 * Builds a paged list of library items and lays two pieces of local state over it: edited copies
 * of items, keyed by id, and a set of ids to hide. Each page item is first swapped for its edited
 * copy when one exists, and then dropped if its id is hidden, so a favourite or played change
 * shows without reloading from the source. updateItemUserData and addToExcludedSet write this
 * state, and getVideos reads it again whenever either flow emits.
 */
package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AllVideoRepository
import com.pelnolor.afusekt.tools.EmbyMoviePagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

class AllVideoViewModel(
    private val repository: AllVideoRepository
) : ViewModel() {

    // 本地乐观修改的 items（key = itemId）
    private val _localMutations = MutableStateFlow<Map<String, EmbyMovieItem>>(emptyMap())
    /**
     * Read-only view of the edits map; getVideos combines it with the pages, so each new map runs
     * the overlay again.
     */
    val localMutationsFlow: StateFlow<Map<String, EmbyMovieItem>> = _localMutations.asStateFlow()

    // 从列表中隐藏的 id 集合
    private val _excludedIds = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Ids in this set are removed from every page after edits are applied; adding an id already
     * present leaves the set unchanged.
     */
    val excludedIdsFlow: StateFlow<Set<String>> = _excludedIds.asStateFlow()

    private val _selectedItem = MutableStateFlow<EmbyMovieItem?>(null)
    val selectedItemFlow: StateFlow<EmbyMovieItem?> = _selectedItem.asStateFlow()

    /** 收藏移除后从列表中隐藏该 id */
    fun addToExcludedSet(id: String) = _excludedIds.update { it + id }



    /**
     * 分页加载视频，并叠加本地修改与隐藏的 id
     */
    fun getVideos(
        source: VideoSource,
        parentId: String,
        includeItemTypes: String,
        recursive: Boolean,
        filter: String?,
        sortOrder: String,
        sortBy: String?,
        fields: String?,
        userId: String?,
        libraryId: String?,
    ): Flow<PagingData<EmbyMovieItem>> {
        // Loads 50 items per page with no placeholders, so the list holds only loaded items.
        val config = PagingConfig(pageSize = 50, enablePlaceholders = false)

        // cachedIn keeps loaded pages in viewModelScope, so a new overlay emission reuses them
        // instead of asking the paging source again.
        val pagingFlow = Pager(config = config) {
            EmbyMoviePagingSource(
                videoSource = source,
                parentId = parentId,
                includeItemTypes = includeItemTypes,
                recursive = recursive,
                filter = filter.orEmpty(),
                sortOrder = sortOrder,
                sortBy = sortBy ?: "SortName",
                fields = fields.orEmpty(),
                imageTypes = "",
                genres = "",
            ) { }
        }.flow.cachedIn(viewModelScope)

        val controlsFlow = combine(
            excludedIdsFlow,
            localMutationsFlow,
        ) { excluded, local ->
            Pair(excluded, local)
        }

        // An emission from either the pages or the controls applies both steps again: replace by
        // id, then filter, so an edited item that is also hidden is still removed. Each call to
        // getVideos builds a new Pager and a new cache.
        return combine(pagingFlow, controlsFlow) { pagingData, (excluded, localMutations) ->
            pagingData
                .map { item -> localMutations[item.id] ?: item }
                .filter { item -> item.id !in excluded }
        }.cachedIn(viewModelScope)
    }



    /**
     * 更新单个 item 的 UserData（乐观更新本地 state）
     */
    fun updateItemUserData(item: EmbyMovieItem, isFavorite: Boolean?, played: Boolean?) {
        // If item.userData is null, the copy is skipped and the new item keeps null. A null
        // argument keeps the current flag, so isFavorite = true with played = null changes only
        // the favourite.
        val newUserData = item.userData?.copy(
            isFavorite = isFavorite ?: item.userData.isFavorite,
            played = played ?: item.userData.played
        )
        val newItem = item.copy(userData = newUserData)

        // 乐观更新本地 state
        _localMutations.update {
            // A later edit for the same id replaces the earlier one. Each update returns a new
            // map, so the StateFlow sees a changed value and emits.
            if (it.isEmpty()) mapOf(item.id to newItem) else it.toMutableMap().apply {
                put(item.id, newItem)
            }
        }

    }


}
