/*
 * Serves movie data from the app database: a row count, a paged list whose query depends on the
 * sort label and on enabled, and flows wrapped in Result. enabled is read once from MyAppConfig
 * when the model is created. The paged results are cached in viewModelScope.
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
import com.pelnolor.afusekt.bean.CollectionLocalBean
import com.pelnolor.afusekt.bean.MovieAllData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MovieDataModel : ViewModel() {
    private val cache = LinkedHashMap<Any, Any>()
    val enabled: Boolean = MyAppConfig.getInstance().enabled
    override fun onCleared() {
        cache.clear()
    }

    /**
     * Runs the DAO call directly with no dispatcher switch, so the query runs on the caller's
     * thread.
     */
    fun getCount(context: Context): Int = AppDatabase.getDatabase(context).getMovieDataDao().countAll()

    /**
     * All movies in pages, in the order of the sort label; with enabled, the movies of one
     * collection stand as one entry.
     */
    fun getAllMovies(context: Context, sort: String): LiveData<PagingData<MovieAllData>> {
        val dao = AppDatabase.getDatabase(context).getMovieDataDao()
        // Pager calls this lambda for every new PagingSource, so each one gets a fresh query but
        // uses the same enabled value. A sort label that matches no case falls to getAllPage or
        // getAllPageNoCollection.
        return Pager(PagingConfig(pageSize = 20)) {
            when (sort) {
                "\u65f6\u95f4" -> if (enabled) dao.getAllSortByTime() else dao.getAllSortByTimeNoCollection()
                "\u52a0\u5165\u65f6\u95f4" -> if (enabled) dao.getAllSortByAddTime() else dao.getAllSortByAddTimeNoCollection()
                "\u8bc4\u5206" -> if (enabled) dao.getAllSortByAverage() else dao.getAllSortByAverageNoCollection()
                else -> if (enabled) dao.getAllPage() else dao.getAllPageNoCollection()
            }
        }.flow.cachedIn(viewModelScope).asLiveData()
    }

fun getMovieWithOutCollectionId() : Flow<Result<List<CollectionLocalBean>>> = flow {
    emit(Result.Loading)
    try {
        throw NullPointerException()
    } catch (e: Exception) {
        emit(Result.Error(e))
    }
}
companion object {
    /**
     * Emits Loading first, then one Success for each count the DAO flow emits. An exception during
     * collection ends the flow with a single Error. flowOn runs this upstream work on IO.
     */
    fun getAllLive(db: AppDatabase): Flow<Result<Int>> = flow {
        emit(Result.Loading)
        try {
            db.getMovieDataDao().getAllCount().collect { emit(Result.Success(it)) }
        } catch (e: Exception) {
            emit(Result.Error(e))
        }
    }.flowOn(Dispatchers.IO)
}
}
