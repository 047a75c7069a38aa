/*
 * Sends a URL supplied by the caller to the media server on the IO dispatcher and returns the body
 * as text, or an empty string when nothing comes back.
 */
package com.pelnolor.afusekt.mainView.fragments.homeFragments

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun fetchEmbyMovieJson(api: String, videoSource: VideoSource): String {
    return withContext(Dispatchers.IO) {
        OkHttpUtilMediaServer.getInstance()
        // The URL is used unchanged, and only the source's type and token are passed along with
        // it.
        val response = OkHttpUtilMediaServer.sendRequest(api, videoSource.sourceType, videoSource.token)
        response?.body?.string() ?: ""
    }
}
