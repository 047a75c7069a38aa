/*
 * Fetches one item's detail by id from the media server, at the URL built by Api.videoDetailUrl,
 * and returns the raw body text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

internal object EmbyVideoDetailFetcher {
    suspend fun fetch(detail: MediaActivityDetail, id: String): String {
        val response = OkHttpUtilMediaServer.getInstance().sendRequest(
            Api.videoDetailUrl(detail.serverDomain, detail.userId, id, detail.accessToken, detail.clientId),
            detail.clientId,
            detail.accessToken,
        )
        // A missing response or body yields an empty string, never null.
        return response?.body?.string().orEmpty()
    }
}
