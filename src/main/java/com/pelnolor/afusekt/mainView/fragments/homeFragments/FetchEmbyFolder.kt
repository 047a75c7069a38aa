/*
 * Downloads a user's folder listing from the media server as raw text. Api.folderUrl builds the
 * address, and the source's type and token are sent with the request on the IO dispatcher.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fetchEmbyFolder(domain: String, userId: String, videoSource: VideoSource): String {
    return withContext(Dispatchers.IO) {
        OkHttpUtilMediaServer.getInstance()
        val url =
            Api.folderUrl(domain, userId, videoSource.token, videoSource.sourceType, false)

        // When there is no response or no body, the result is an empty string rather than an
        // exception.
        OkHttpUtilMediaServer.sendRequest(url, videoSource.sourceType, videoSource.token)?.body?.string() ?: ""
    }
}
