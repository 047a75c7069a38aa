/*
 * Pages search results for a fixed query using 1-based page numbers. Page 1 has no previous key,
 * and an empty result ends paging forward.
 */
package com.pelnolor.afusekt.viewModle

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.tools.TmdbDataTools

class VideoPagingSearchSource(private val query:String):PagingSource<Int, NowPlayingData>() {
    override fun getRefreshKey(state: PagingState<Int, NowPlayingData>): Int? {
        return state.anchorPosition?.let {
            // Refreshes near the anchor. If the closest page has prevKey 2, the refresh reloads
            // page 3; if it is the first page, nextKey 2 gives 1.
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NowPlayingData> {
        return try {
            val nextPageNumber = params.key ?: 1

            val response = TmdbDataTools.getSearchWithOutCache(nextPageNumber,query)

            LoadResult.Page(
                data = response,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = if (response.isNotEmpty()) nextPageNumber + 1 else null
            )
        } catch (e: Exception) {
            // Any Exception becomes LoadResult.Error, so Paging reports a load error and does not
            // let the exception escape.
            LoadResult.Error(e)
        }
    }
}
