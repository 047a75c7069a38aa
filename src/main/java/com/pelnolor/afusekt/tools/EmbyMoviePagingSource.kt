/*
 * Pages a media server's movie list into Paging by item offset: each load builds a list URL from
 * the source and the filter, sort and type options, fetches it on the IO dispatcher and parses the
 * JSON as EmbyMovie, and any exception becomes LoadResult.Error.
 */
package com.pelnolor.afusekt.tools

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.pelnolor.afusekt.bean.EmbyMovie
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmbyMoviePagingSource(
    private val videoSource: VideoSource,
    private val parentId: String,
    private val includeItemTypes: String,
    private val recursive: Boolean,
    private val filter: String,
    private val sortOrder: String,
    private val sortBy: String,
    private val fields: String,
    private val imageTypes: String,
    private val genres: String,
    private val onTotalCount: (Int) -> Unit
) : PagingSource<Int, EmbyMovieItem>() {

    /**
     * Rebuilds the offset of the page holding the anchor; a page's prevKey is its own offset, e.g.
     * prevKey 60 gives 60.
     */
    override fun getRefreshKey(state: PagingState<Int, EmbyMovieItem>): Int? {
        val anchorPosition = state.anchorPosition ?: return null
        val page = state.closestPageToPosition(anchorPosition) ?: return null
        // A first page has no prevKey, so its offset comes from nextKey minus its size, e.g.
        // nextKey 100 with 100 items gives 0.
        return page.prevKey
            ?: page.nextKey?.minus(page.data.size)
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, EmbyMovieItem> {
        // Keys are item offsets, not page numbers; the first load has no key and starts at 0.
        // A prepend key is the offset where the following page starts, so the range ends there.
        val startAt = if (params is LoadParams.Prepend) maxOf(0, params.key - 100) else params.key ?: 0
        // Prepend examples: key 250 gives startAt 150 and limit 100; key 60 clamps to startAt 0
        // and limit 60, so the pages never overlap.
        val limit = if (params is LoadParams.Prepend) params.key - startAt else 100
        val pageSize = params.loadSize
        return try {
            // The user id is the part of videoSource.id before the first '*', or the whole id when
            // it has none.
            val userId = videoSource.id.split("*")[0]
            val data = withContext(Dispatchers.IO) {
                OkHttpUtilMediaServer.getInstance()
                val url = Api.buildMovieListUrl(
                    videoSource.path,
                    userId,
                    parentId,
                    videoSource.token,
                    includeItemTypes,
                    recursive,
                    limit.toString(),
                    startAt,
                    filter,
                    sortOrder,
                    videoSource.sourceType,
                    imageTypes,
                    genres,
                    sortBy = sortBy,
                    fields = fields
                )
                val response = OkHttpUtilMediaServer.sendRequest(
                    url,
                    videoSource.sourceType,
                    videoSource.token
                )
                response?.body?.string() ?: ""
            }
            val gson = GsonBuilder().create()
            // An empty body parses to null, so the field access below throws and the catch returns
            // an Error.
            val embyMovie = gson.fromJson(data, EmbyMovie::class.java)
            // Only the page starting at offset 0 reports the total; later pages and prepends never
            // call onTotalCount.
            if (startAt == 0) {
                onTotalCount(embyMovie.totalRecordCount)
            }
            val items = embyMovie.items
            val prevKey = if (startAt == 0) null else startAt
            // e.g. startAt 200 with 50 items and total 250 gives 250, which is not above 250, so
            // appending ends; an empty page also ends it.
            val nextKey = if (items.isNotEmpty() && embyMovie.totalRecordCount > startAt + items.size) {
                startAt + items.size
            } else null
            
            LoadResult.Page(
                data = items,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
