/*
 * Fetches one item's data from the media server, using the activity's domain, user id, access
 * token and client id, and returns the raw response text for the caller to parse.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

class OnMessageDataFetch(
    private val activity: MediaActivityDetail,
    private val videoDetail: EmbyVideoDetail
) {
    fun load(): String {
        val responseData = OkHttpUtilMediaServer.getInstance().sendRequest(
            Api.getDataUrl(
                serverDomain = activity.serverDomain,
                User_id = activity.userId,
                video_id = videoDetail.id,
                accessToken = activity.accessToken,
                clientId = activity.clientId
            ),
            requestMediaType = activity.clientId,
            token = activity.accessToken
        )
        // A missing response or body yields an empty string rather than null, and reading the body
        // blocks until it is fully received.
        return responseData?.body?.string() ?: ""
    }
}
