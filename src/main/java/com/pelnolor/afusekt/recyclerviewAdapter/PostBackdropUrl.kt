/*
 * Waits 100 ms, then posts a BackGroundUrl for the item's first backdrop tag on the default
 * EventBus. It posts nothing when there are no tags or when the coroutine is cancelled during the
 * delay.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.tools.Api
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

suspend fun postBackdropUrl(item: EmbyMovieItem, adapter: AllVideoPageAdapterEj) {
    delay(100)
    item.backdropImageTags?.firstOrNull()?.let {
        EventBus.getDefault().post(
            BackGroundUrl(
                Api.getBackdropUrl(
                    adapter.domain, 24, it, item.id, null
                )
            )
        )
    }
}
