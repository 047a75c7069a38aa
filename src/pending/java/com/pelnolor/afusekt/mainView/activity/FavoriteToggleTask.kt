package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Posts an empty body to the items endpoint for this one item, then passes the response to
 * FavoriteResultHandler.
 */
class FavoriteToggleTask(private val videoSource: VideoSource, private val emby: EmbyMovieItem, private val activity: AllVideoView) {
    suspend fun run() {
        val okHttpUtilForVideoDetail = OkHttpUtilForVideoDetail.getInstance()
        val response1 = OkHttpUtilForVideoDetail.postJsonWithMediaToken(
            Api.buildItemsUrl(videoSource.path, listOf<String>(emby.id), videoSource.token, videoSource.sourceType),
            "",
            videoSource.token,
            videoSource.sourceType
        )
        // The handler may show a Toast, so it runs on Main.
        withContext(Dispatchers.Main) {
            val task = FavoriteResultHandler(response1, activity, emby)
            task.run()
        }
    }
}
