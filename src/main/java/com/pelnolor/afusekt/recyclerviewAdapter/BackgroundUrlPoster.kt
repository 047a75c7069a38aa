/*
 * Posts the backdrop URL of a focused item on the default EventBus, wrapped in BackGroundUrl. The
 * URL is built with Api.backdropUrl at "w1280" for each known media type. The post waits briefly
 * first, so a caller that cancels the coroutine in that time sends nothing.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import com.pelnolor.afusekt.bean.BackGroundUrl
import com.pelnolor.afusekt.bean.MediaSummary
import com.pelnolor.afusekt.bean.MediaSummaryWithActor
import com.pelnolor.afusekt.bean.MediaSummaryWithVideoSource
import com.pelnolor.afusekt.bean.MovieAllData
import com.pelnolor.afusekt.bean.TvAllMiniData
import com.pelnolor.afusekt.tools.Api
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

suspend fun postBackgroundUrl(item: Any?) {
    // Cancelling during this 100 ms delay ends the coroutine before the post, so only focus held
    // that long sends a URL.
    delay(100)
    // No context is passed to backdropUrl; null or any other item type gives an empty string.
    val backgroundUrl = when (item) {
        is MovieAllData -> Api.backdropUrl(null, item.backdropPath, "w1280")
        is TvAllMiniData -> Api.backdropUrl(null, item.backdropPath, "w1280")
        is MediaSummary -> Api.backdropUrl(null, item.backdropPath, "w1280")
        is MediaSummaryWithActor -> Api.backdropUrl(null, item.backdropPath, "w1280")
        is MediaSummaryWithVideoSource -> Api.backdropUrl(null, item.backdropPath, "w1280")
        else -> ""
    }
    EventBus.getDefault().post(BackGroundUrl(backgroundUrl))
}
