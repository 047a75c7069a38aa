package com.pelnolor.afusekt.viewModle

import androidx.lifecycle.ViewModel
import com.pelnolor.afusekt.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class TVDataModel : ViewModel() {
    private val allDataMap = mutableMapOf<String,Boolean>()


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
