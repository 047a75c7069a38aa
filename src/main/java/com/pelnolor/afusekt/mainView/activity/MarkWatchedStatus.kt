/*
 * Reports a video's watched state to the server with the detail screen's session values; the flag
 * is true only when the status text equals the already_see string resource, and any other text
 * sends false.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R

internal suspend fun markWatchedStatus(
    detail: MediaActivityDetail,
    videoDetail: EmbyVideoDetail,
    watchedStatus: String,
) {
    MediaServiceRequestTool.markPlayedAsync(
        detail.serverDomain,
        detail.userId,
        videoDetail.id,
        detail.clientId,
        detail.accessToken,
        watchedStatus == detail.getString(R.string.already_see)
    )
}
