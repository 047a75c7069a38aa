/*
 * Hands each PagingData to the activity's page adapter; while that adapter is null, the data is
 * dropped.
 */
package com.pelnolor.afusekt.mainView.activity

import androidx.paging.PagingData
import com.pelnolor.afusekt.bean.EmbyMovieItem

class PagingCollector(private val activity: AllVideoView) {
    suspend fun accept(pagingData: PagingData<EmbyMovieItem>) {
        activity.pageAdapter?.submitData(pagingData)
    }
}
