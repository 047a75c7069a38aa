/*
 * Requests next-up episode data for the given item with the activity's credentials and returns the
 * raw response text. Reading the body blocks, so this belongs off the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

class OnMessageEpNextUpFetch(
    private val activity: MediaActivityDetail,
    private val videoDetail: EmbyVideoDetail
) {
    fun load(): String {
        val responseData = OkHttpUtilMediaServer.getInstance().sendRequest(
            Api.getEpNextUpUrl(
                activity.serverDomain,
                activity.userId,
                videoDetail.id,
                activity.accessToken,
                activity.clientId
            ),
            activity.clientId,
            activity.accessToken
        )
        // No response or no body gives an empty string, which callers must treat as no data.
        return responseData?.body?.string() ?: ""
    }
}
