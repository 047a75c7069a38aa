/*
 * Collects the view model's service list and forwards each emission to the UI collector;
 * collectLatest cancels an unfinished handler when a newer list arrives.
 */
package com.pelnolor.afusekt.mainView.activity

import kotlinx.coroutines.flow.collectLatest

internal object MediaActivityDetailServiceObserver {
    suspend fun observe(detail: MediaActivityDetail) {
        detail.serviceListViewModel.serviceList.collectLatest { list ->
            MediaActivityDetailListCollector.collect(list, detail)
        }
    }
}
