/*
 * Feeds the screen the stored entries for one title and season, read from the database. The caller
 * sets paramsFlow. Non-null values that differ from the last one start a new DAO subscription, and
 * flatMapLatest cancels the previous one. The result reaches observers as LiveData, so the
 * database flow is collected only while the LiveData has active observers.
 */
package com.pelnolor.afusekt.viewModle

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.TvDetailData
import com.pelnolor.afusekt.liveData.TvData
import java.lang.ref.WeakReference
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

class TVDataViewModel(application: Application) : AndroidViewModel(application) {

    private val appContextRef = WeakReference(application.applicationContext)
    private val tvDataListFlow = MutableStateFlow<List<TvDetailData>>(emptyList())
    val tvDataListState = tvDataListFlow.asStateFlow()

    // 参数化查询
    val paramsFlow = MutableStateFlow<TvListParams?>(null)

    // 当影视,季度切换时，重新订阅。唯一数据源：DB Flow
    @OptIn(ExperimentalCoroutinesApi::class)
    val tvDataLiveData = paramsFlow
        .filterNotNull()
        .distinctUntilChanged()
        .flatMapLatest { params ->
            val context = appContextRef.get() ?: return@flatMapLatest emptyFlow()
            val dao = AppDatabase.getDatabase(context).getTvDataDao()
            val tv = params.tvData
            val season = params.season
            // The query key is tvID when it is non-empty and fileName otherwise. For example, tvID
            // "" with fileName "a.mkv" gives identifier "a.mkv" and takes the list query below.
            val identifier = tv.tvID.takeIf { it.isNotEmpty() } ?: tv.fileName
            if (tv.tvID.isNotEmpty()) {
                dao.observeByIdAndSource(season, identifier).asFlow()
            } else {
                dao.observeListByIdSource(season, identifier).asFlow()
            }
        }
        .asLiveData()

    /**
     * 清理参数,防止 ViewModel 销毁后 paramsFlow 仍持有 tvData/season 引用。
     */
    override fun onCleared() {
        // filterNotNull drops this null, so clearing the params never starts a new query.
        paramsFlow.value = null
    }

    /**
     * distinctUntilChanged compares these params by data-class equality, so setting an equal
     * tvData and season again does not resubscribe.
     */
    data class TvListParams(val tvData: TvData, val season: Int)
}
