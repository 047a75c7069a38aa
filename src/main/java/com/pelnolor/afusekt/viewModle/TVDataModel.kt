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
import com.pelnolor.afusekt.bean.TvAllMiniData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TVDataModel : ViewModel() {
    private val allDataMap = mutableMapOf<String,Boolean>()

    fun getCount(context: Context): Int = AppDatabase.getDatabase(context).getTvDataDao().countAll()

    /**
     * All shows in pages, one entry per show, in the order of the sort label. Shows have no add
     * time of their own, so that label sorts by first air date as the time label does.
     */
    fun getAllTv(context: Context, sort: String): LiveData<PagingData<TvAllMiniData>> {
        val dao = AppDatabase.getDatabase(context).getTvDataDao()
        return Pager(PagingConfig(pageSize = 20)) {
            when (sort) {
                "\u65f6\u95f4", "\u52a0\u5165\u65f6\u95f4" -> dao.getAllSortByTime()
                "\u8bc4\u5206" -> dao.getAllSortByAverage()
                else -> dao.getAllPage()
            }
        }.flow.cachedIn(viewModelScope).asLiveData()
    }


   companion object{
       // Emits Loading first, then one Success for every count the DAO flow delivers.
       fun getAllLiveData(dao:AppDatabase): Flow<Result<Int>> {
           // An exception during collection ends the flow with one Error. flowOn moves the DAO
           // collection onto the IO dispatcher.
           return  flow {
               emit(Result.Loading)
               try {
                   // 收集 Flow 数据
                  dao.getTvDataDao().getCountFlow()
                       .collect { value ->
                           // 收到值后发射 Success 状态
                           emit(Result.Success(value))
                       }
               } catch (e: Exception) {
                   // 异常时发射 Error 状态
                   emit(Result.Error(e))
               }
           }.flowOn(Dispatchers.IO)
       }
   }


}
