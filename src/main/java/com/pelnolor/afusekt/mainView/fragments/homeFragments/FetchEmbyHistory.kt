/*
 * Fetches a user's history list from the media server as a raw string on the IO dispatcher.
 * Api.historyUrl builds the address from the source's path, token and type, and the same token and
 * type go to sendRequest.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fetchEmbyHistory(videoSource: VideoSource, userId: String): String {
    return withContext(Dispatchers.IO) {
        OkHttpUtilMediaServer.getInstance()
        val url =
            Api.historyUrl(
                0,
                videoSource.path,
                userId,
                videoSource.token,
                88,
                null,
                videoSource.sourceType
            )
        val response = OkHttpUtilMediaServer.sendRequest(url, videoSource.sourceType, videoSource.token)
        // string() reads the whole body into memory at once. With no response or no body, the
        // caller gets an empty string to parse.
        response?.body?.string() ?: ""
    }
}
