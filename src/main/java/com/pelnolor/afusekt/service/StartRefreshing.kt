/*
 * Sets refresh to true on a non-null source and saves it on the IO dispatcher. A null source does
 * nothing.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoDataService.startRefreshing(
    source: VideoSource?,
) {
    source?.apply {
        refresh = true
    }?.also {
        withContext(Dispatchers.IO) {
            postEventBus(it)
        }
    }
}
