/*
 * Pages now-playing listings for a query by 1-based page number. Type "movie" uses the movie call
 * and any other type uses the TV call. Paging stops once a page comes back empty.
 */
package com.pelnolor.afusekt.viewModle

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.tools.TmdbDataTools

class VideoPagingSource(private val query: String,private val type:String): PagingSource<Int, NowPlayingData>() {
    override fun getRefreshKey(state: PagingState<Int, NowPlayingData>): Int? {
        // Recovers the anchor's page number from its neighbours' keys. A prevKey of 4 means page
        // 5, and a nextKey of 2 means page 1.
        return state.anchorPosition?.let {
            state.closestPageToPosition(it)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(it)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NowPlayingData> {
        return try {
            // A null key means the first load, which starts at page 1.
            val nextPageNumber = params.key ?: 1
            val response = when(type){
                "movie"-> TmdbDataTools.getMovieNowPlayingPopular(nextPageNumber,query)
                else -> {
                    TmdbDataTools.getTvNowPlaying(nextPageNumber,query)
                }
            }
            LoadResult.Page(
                data = response,
                prevKey = if (nextPageNumber == 1) null else nextPageNumber - 1,
                nextKey = if (response.isNotEmpty()) nextPageNumber + 1 else null
            )
        } catch (e: Exception) {
            // Exceptions from either call are returned as LoadResult.Error and are not thrown.
            LoadResult.Error(e)
        }
    }
}
