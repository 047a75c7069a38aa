/*
 * Holds data shared between screens: untyped LiveData slots for pages, episodes, search, messages,
 * errors and history, two Boolean flags, a one-shot banner event and a StateFlow of danmu content.
 * Callers of getInstance all get the same lazily built object.
 */
package com.pelnolor.afusekt.viewModle

import com.pelnolor.afusekt.bean.HomeBanner
import com.pelnolor.afusekt.tools.Event
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelnolor.afusekt.bean.DanmuContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MediaAllDataShareViewModel : ViewModel() {
    val pageLiveData = MutableLiveData<Any>()
    val episodeLiveData = MutableLiveData<Any>()
    val searchLiveData = MutableLiveData<Any>()
    val messageLiveData = MutableLiveData<Any>()
    val loading = MutableLiveData(false)
    val initialized = MutableLiveData(false)
    val errorLiveData = MutableLiveData<Any>()
    val historyDataLiveData = MutableLiveData<Any>()
    /** The home screen's banner title, handed to VideoFragment's banner row once. */
    val homeBanner = MutableLiveData<Event<HomeBanner>>()
    /**
     * Only setDanmuContent writes this; outside code reads it through the read-only
     * danmuContentFlow. It starts as null.
     */
    private val _danmuContentFlow = MutableStateFlow<DanmuContent?>(null)
    val danmuContentFlow: StateFlow<DanmuContent?> = _danmuContentFlow.asStateFlow()
    fun setLoading(isLoading: Boolean) {
        // Setting value directly must happen on the main thread, because LiveData throws when it
        // is called from another thread.
        loading.value = isLoading
    }
    fun setDanmuContent(content: DanmuContent?) {
        // 仅更新 StateFlow
        _danmuContentFlow.value = content
    }
    companion object {
        @JvmField val LOCK = Any()
        @get:JvmName("getLazyInstance")
        private val instance: MediaAllDataShareViewModel by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            MediaAllDataShareViewModel()
        }

        fun getInstance(): MediaAllDataShareViewModel {
            return instance
        }
    }

}
