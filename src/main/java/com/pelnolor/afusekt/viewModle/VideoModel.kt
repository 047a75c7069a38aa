/*
 * Exposes database queries as Paging streams, plus some plain counts. Most instance methods go
 * through pages(), which caches the stream in viewModelScope so that collectors share loaded pages
 * while the ViewModel lives. The companion functions need no instance and do no caching. Each call
 * builds a new Pager, so every call starts a separate paging stream.
 */
package com.pelnolor.afusekt.viewModle

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.bean.tmdb.NowPlayingData
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class VideoModel : ViewModel() {
    private val pagedFlowCache = LinkedHashMap<String, Any?>()
    private val pagedLiveDataCache = LinkedHashMap<String, Any?>()
    private val otherCountCache = LinkedHashMap<String, Any?>()

    companion object{
        // Pages of 10 start with a 20-item first load. A prefetchDistance of 0 loads the next page
        // only at the list edge, and maxSize 50 drops pages once more than 50 items are held. The
        // boolean setting defaults to true when unset.
        fun getPagedLiveData(context: Context,sourceId:String,query:String?): LiveData<PagingData<MediaSummaryWithVideoSource>> {
            return Pager(
                PagingConfig(pageSize = 10, enablePlaceholders = true,prefetchDistance = 0,initialLoadSize = 10*2,maxSize = 50),
                pagingSourceFactory = {
                    // query is the sort (all_video_sort); movies group by collection as the poster settings say.
                    AppDatabase.getDatabase(context).getVideoDataDao().querySourceIdPage(sourceId, query,
                        SpUtil.getBoolean2(context, context.getString(R.string.movie_collection), true))
                }
            ).flow.asLiveData()
        }
        // Emits Loading first, then a Success for every count the DAO emits. An Exception becomes
        // one Error and ends the flow, while other Throwables are rethrown. flowOn moves the DAO
        // collection onto the IO dispatcher.
        fun getOtherCount(
            otherDao: AppDatabase
        ): Flow<Result<Int>> = flow {
            emit(Result.Loading)
            emitAll(
                otherDao.getVideoDataDao().observeOtherCount().map { result ->
                    Result.Success(result)
                }.catch { e ->
                    if (e is Exception) emit(Result.Error(e)) else throw e
                }
            )
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Uses the same 10/20/50 config as the companion pager, but this stream is cached in
     * viewModelScope.
     */
    fun getPagedFlow(context: Context): Flow<PagingData<MediaSummary>> {
        return Pager(
            PagingConfig(pageSize = 10, enablePlaceholders = true,prefetchDistance = 0,initialLoadSize = 10 * 2,maxSize = 50),
            pagingSourceFactory = {
                AppDatabase.getDatabase(context).getVideoDataDao().queryFavorite()
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Only pageSize is set, so Paging's defaults apply: a 60-item first load and a prefetch
     * distance of 20. The factory runs again on every invalidation to supply a fresh PagingSource.
     */
    private fun <T : Any> pages(source: () -> androidx.paging.PagingSource<Int, T>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize = 20), pagingSourceFactory = source).flow.cachedIn(viewModelScope)

    /**
     * Not suspending, so the count query blocks the calling thread until it returns.
     */
    fun getNewAddCount(context: Context): Int = AppDatabase.getDatabase(context).getVideoDataDao().getNewAddCount()

    fun getNewAdd(context: Context): LiveData<PagingData<MediaSummary>> =
        pages { AppDatabase.getDatabase(context).getVideoDataDao().queryByNewAddPage() }.asLiveData()

    /**
     * Blocking one-shot count, unlike the companion flow that keeps emitting.
     */
    fun getOtherCount(context: Context): Int = AppDatabase.getDatabase(context).getVideoDataDao().getOtherCount()

    fun getOther(context: Context): LiveData<PagingData<MediaSummary>> =
        pages { AppDatabase.getDatabase(context).getVideoDataDao().queryOther() }.asLiveData()

    fun getPlayHistory(context: Context): Flow<PagingData<PlayHistoryMiniData>> =
        pages { AppDatabase.getDatabase(context).getPlayHistoryDao().getAllPage() }

    /**
     * One source's shows and movies in the sort label's order; with enabled, a collection stands
     * as one entry.
     */
    fun getVideosBySource(context: Context, sourceId: String, sort: String): LiveData<PagingData<MediaSummaryWithVideoSource>> =
        pages { AppDatabase.getDatabase(context).getVideoDataDao().querySourceIdPage(sourceId, sort, MyAppConfig.getInstance().enabled) }.asLiveData()

    fun getActorVideos(context: Context, actorId: String): Flow<PagingData<MediaSummaryWithActor>> =
        pages { AppDatabase.getDatabase(context).getVideoDataDao().queryVideoActor(actorId) }

    /**
     * type 2 pages a category's titles, type 3 a year's.
     */
    fun getPagingData(context: Context, key: String, type: Int): Flow<PagingData<MediaSummary>> =
        pages {
            val dao = AppDatabase.getDatabase(context).getVideoDataDao()
            // Only type 3 selects the year query; every other value, such as 2 or 5, pages by
            // category.
            if (type == 3) dao.queryDataByYear(key) else dao.queryByCategories(key)
        }
}
