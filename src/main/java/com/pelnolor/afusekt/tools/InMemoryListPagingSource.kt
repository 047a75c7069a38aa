/*
 * Serves an in-memory list to Paging in fixed pages of 30 items, keyed by page index and starting
 * at page 0 when no key is given.
 */
package com.pelnolor.afusekt.tools

import androidx.paging.PagingSource
import androidx.paging.PagingState

class InMemoryListPagingSource<T : Any>(
  private val fullList: List<T>
) : PagingSource<Int, T>() {
  override fun getRefreshKey(state: PagingState<Int, T>): Int? {
    // Maps the anchor item to the page that holds it. For example, anchor 75 refreshes from key 2,
    // which covers items 60 to 89.
    return state.anchorPosition?.let {
      it / 30
    }
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
    return try {
      // Keys are page indexes of 30 items, whatever the loadSize; key 2 starts at item 60.
      var currentPageLocal = params.key ?: 0
      val pageSize = 30
      val startIndex = currentPageLocal * pageSize
      // A key past the end, including key 0 on an empty list, returns an empty page with no next
      // key, so paging stops.
      if (startIndex >= fullList.size) {
        return LoadResult.Page(
          data = emptyList(),
          prevKey = if (currentPageLocal == 0) null else currentPageLocal - 1,
          nextKey = null
        )
      }
      val endIndex = minOf(startIndex + pageSize, fullList.size)
      val pageItems = fullList.subList(startIndex, endIndex)
      LoadResult.Page(
        data = pageItems,
        prevKey = if (currentPageLocal == 0) null else currentPageLocal - 1,
        nextKey = if (endIndex < fullList.size) currentPageLocal + 1 else null
      )
    } catch (e: Exception) {
      LoadResult.Error(e)
    }
  }
}
