/*
 * Wraps another paging source and filters each loaded page down to media whose actor JSON, parsed
 * as Casts, lists a cast member with an id matching actorId. Keys pass through unchanged, so a
 * page may come back empty while paging continues.
 */
package com.pelnolor.afusekt.tools

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnolor.afusekt.bean.Casts
import com.pelnolor.afusekt.bean.MediaSummaryWithActor

class ActorFilteredPagingSource(
    private val actorId: String,
    private val originalPagingSource: PagingSource<Int, MediaSummaryWithActor>
) : PagingSource<Int, MediaSummaryWithActor>() {

    override fun getRefreshKey(state: PagingState<Int, MediaSummaryWithActor>): Int? {
        // Refresh restarts from the prevKey of the page nearest the anchor, and is null when
        // nothing is anchored yet.
        return state.anchorPosition?.let { state.closestPageToPosition(it)?.prevKey }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaSummaryWithActor> {
        when (val result = originalPagingSource.load(params)) {
            is LoadResult.Page -> {
                // Keep only the items whose cast JSON contains the requested actor id
                val filteredData = result.data.filter {
                    val actors = com.pelnolor.afusekt.tools.ActivityUtils.getGson().fromJson(it.actor, Casts::class.java)
                        ?.cast ?: return@filter false
                    actors.any {
                        it.id.toString() == actorId
                    }
                }
                return LoadResult.Page(
                    data = filteredData,
                    prevKey = result.prevKey,
                    nextKey = result.nextKey
                )
            }
            is LoadResult.Error -> return result
            else -> return LoadResult.Invalid()
        }
    }
}
