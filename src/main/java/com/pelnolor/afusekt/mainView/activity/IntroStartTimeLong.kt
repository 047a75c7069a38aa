package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

suspend fun MediaActivityDetail.introStartTimeLong(normalPlay: Boolean, item: EmbyTvEpBeanItem, serverVisitUrl: String, token: String, clientId: String): List<Long> {
    // videoDetail is only passed when not in normal play; normal play passes null.
    // GoPlayCoroutine passes the user id as token and the access token as clientId.
    return MediaServiceRequestTool.getIntroStartTimeLong(serverVisitUrl, clientId, token, item.id, this.clientId, "s", if (!normalPlay) videoDetail else null)
}

/**
 * Callers read the result as two entries, intro start then intro end.
 */
internal suspend fun introStartTimeLong(
    itemId: String,
    serverUrl: String,
    userId: String,
    accessToken: String,
    detail: MediaActivityDetail,
    videoDetail: EmbyVideoDetail,
): List<Long> = MediaServiceRequestTool.getIntroStartTimeLong(
    serverUrl,
    accessToken,
    userId,
    itemId,
    detail.clientId,
    "s",
    videoDetail
)
