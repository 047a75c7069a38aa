package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.CollectionLocalBean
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
     * Emits Loading first, then one Success for each count the DAO flow produces. Any exception
     * ends the flow with a single Error.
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
