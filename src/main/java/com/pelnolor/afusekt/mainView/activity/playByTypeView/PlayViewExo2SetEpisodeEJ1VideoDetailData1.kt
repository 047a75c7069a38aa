/*
 * Requests the detail for owner.videoSourceId from the media server, using a URL built from the
 * owner's server URL, both tokens and the server type. It returns the response body text, or an
 * empty string when the response or its body is null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

class PlayViewExo2SetEpisodeEJ1VideoDetailData1(private val owner: PlayViewExo2) {
    suspend fun invokeSuspend(): String {
        val response = OkHttpUtilMediaServer.sendRequest(
            Api.buildUrl(
                owner.serverUrl,
                owner.videoSourceId,
                owner.plexBaseInfoToken,
                owner.token,
                owner.serverType
            ),
            owner.serverType,
            owner.token
        )
        return response?.body?.string().orEmpty()
    }
}
