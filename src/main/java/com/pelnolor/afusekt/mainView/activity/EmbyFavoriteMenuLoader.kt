package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvSeasonItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object EmbyFavoriteMenuLoader {
    /**
     * Asks the server to delete this one item, with an empty body.
     */
    /** Runs load on an IO scope of its own, so leaving the screen does not stop the delete. */
    fun start(source: VideoSource, item: EmbyTvSeasonItem, detail: MediaActivityDetail) =
        CoroutineScope(Dispatchers.IO).launch { load(source, item, detail) }

    suspend fun load(source: VideoSource, item: EmbyTvSeasonItem, detail: MediaActivityDetail) {
        val response = OkHttpUtilForVideoDetail.getInstance().postJsonWithMediaToken(
            Api.getRemoveItemUrl(source.path, listOf(item.id), source.token, source.sourceType),
            "",
            source.token,
            source.sourceType,
        )
        // The request runs on the caller's dispatcher. The result is handled on Main because a
        // failure shows a Toast.
        withContext(Dispatchers.Main) {
            EmbyRefreshResult.handle(response, detail)
        }
    }
}
