/*
 * Builds the favorite URL for one source, user and state, sends it through OkHttpUtilMediaServer
 * and returns the reply body as text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

class FavoriteRequest(private val videoSource: VideoSource, private val userId: String, private val state: Int) {
    suspend fun run(): String {
        val okHttpUtilMediaServer = OkHttpUtilMediaServer.getInstance()
        val favoriteApiUrl = Api.buildFavoriteUrl(videoSource.path, state, userId, videoSource.token, videoSource.sourceType)
        val response = OkHttpUtilMediaServer.sendRequest(favoriteApiUrl, videoSource.sourceType, videoSource.token)
        // A null response or body gives an empty string rather than an error.
        return response?.body?.string() ?: ""
    }
}
