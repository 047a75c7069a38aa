package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyMovieItem
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Response

/**
 * Asks the server to delete this one item (an empty post), then passes the response to
 * FavoriteResultHandler.
 */
class FavoriteToggleTask(private val videoSource: VideoSource, private val emby: EmbyMovieItem, private val activity: AllVideoView) {
    /** Runs on an IO scope of its own, so leaving the screen does not stop the delete. */
    fun start() = CoroutineScope(Dispatchers.IO).launch { run() }

    suspend fun run() {
        val okHttpUtilForVideoDetail = OkHttpUtilForVideoDetail.getInstance()
        val response = okHttpUtilForVideoDetail.postJsonWithMediaToken(
            Api.getRemoveItemUrl(videoSource.path, listOf<String>(emby.id), videoSource.token, videoSource.sourceType),
            "",
            videoSource.token,
            videoSource.sourceType
        )
        // The handler may show a Toast, so it runs on Main.
        withContext(Dispatchers.Main) {
            val task = FavoriteResultHandler(response, activity, emby)
            task.run()
        }
    }
}
