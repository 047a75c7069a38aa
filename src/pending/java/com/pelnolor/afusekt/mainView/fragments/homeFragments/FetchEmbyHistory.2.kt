package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

private suspend fun VideoFragment.fetchEmbyHistory(videoSource: VideoSource, userId: String): String {
    val okHttpUtilMediaServer = OkHttpUtilMediaServer.getInstance()
    val resultCall = okHttpUtilMediaServer.sendRequest(
        Api.buildHistoryUrl(
            0,
            videoSource.path,
            userId,
            videoSource.token,
            88,
            null, videoSource.sourceType,
        ),
        videoSource.sourceType,
        videoSource.token
    )
    // Yields an empty string when there is no response or no body, so callers never get null.
    return resultCall?.body?.string() ?: ""
}
