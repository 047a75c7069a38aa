/*
 * Sets refresh to false on a non-null source and saves it on the IO dispatcher. A null source does
 * nothing.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoDataService.stopRefreshing(
    source: VideoSource?,
) {
    source?.apply {
        refresh = false
    }?.also {
        withContext(Dispatchers.IO) {
            postEventBus(it)
        }
    }
}
