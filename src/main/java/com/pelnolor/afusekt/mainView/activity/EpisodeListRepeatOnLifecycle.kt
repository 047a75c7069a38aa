package com.pelnolor.afusekt.mainView.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.recyclerviewAdapter.EmbyEpisodePagingAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class EpisodeListRepeatOnLifecycle(
    private val activity: MediaActivityDetail,
    private val flow: Flow<PagingData<EmbyTvEpBeanItem>>,
    private val adapter: EmbyEpisodePagingAdapter,
    private val loadListener: EpisodeListUpdater
) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest drops handling of an older PagingData once a newer one arrives; a
            // load-state listener is added on every emission, before submitData, which suspends
            // until a newer PagingData arrives.
            flow.collectLatest { pagingData ->
                adapter.addLoadStateListener(loadListener)
                adapter.submitData(pagingData)
            }
        }
    }
}
