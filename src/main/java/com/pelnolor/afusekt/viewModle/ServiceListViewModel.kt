/*
 * Finds the same video on other media services and publishes the matches as a list that grows as
 * each one arrives. Calling findOtherService cancels any earlier search, empties the list, then
 * collects the request tool's flow. Each emitted match is added, and the list is re-sorted by the
 * bitrate of the version the tool picks for each entry, highest first.
 */
package com.pelnolor.afusekt.viewModle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.SearchDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ServiceListViewModel : ViewModel() {
    private val mutableServiceList: MutableStateFlow<List<SearchDetail>> =
        MutableStateFlow(listOf())
    val serviceList = mutableServiceList.asStateFlow()
    private var findJob: Job? = null

    override fun onCleared() {
        findJob?.cancel()
    }

    fun findOtherService(
        context: Context?,
        nowVideoSourceId: String,
        videoName: String,
        useSeasonSearch: Boolean,
        sourceKey: String?,
        plexId: Long,
        nowLibraryId: Int,
        httpBaseServiceNowId: Int,
        nowBean: EmbyTvEpBeanItem?

    ) {


        // Cancelling first keeps results from a previous search out of this one's list.
        findJob?.cancel()
        mutableServiceList.value = listOf()
        findJob = viewModelScope.launch {
            MediaServiceRequestTool.findOtherServiceFlow(
                context!!,
                nowVideoSourceId,
                videoName,
                useSeasonSearch,
                sourceKey ?: "",
                plexId,
                nowLibraryId,
                httpBaseServiceNowId,
                nowBean!!,

                ).collect {
                viewModelScope.launch {
                    // 发现数据先按照码率重新进行排序
                    val list = mutableServiceList.value.toMutableList()
                    list.add(it)
                    if (list.size > 1) {
                        // A picked index with no matching source gives a null bitrate, which
                        // descending order puts last; for example, bitrates 8000, null and 12000
                        // end up as 12000, 8000, null.
                        list.sortByDescending { every ->
                            MediaServiceRequestTool.pickPreferredVersionIndex(
                                context,
                                "",
                                "",
                                every.mediaSource,
                                0
                            ).let { index ->
                                every.mediaSource.getOrNull(index)?.bitrate
                            }
                        }
                    }
                    // Assigning a new list instead of changing the old one lets the StateFlow see
                    // a different value and emit it.
                    mutableServiceList.value = list
                }

            }
        }
    }

}
