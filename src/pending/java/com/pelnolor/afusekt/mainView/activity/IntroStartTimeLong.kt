package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

/**
 * Callers read the result as two entries, intro start then intro end.
 */
internal suspend fun introStartTimeLong(
    serverUrl: String,
    userId: String,
    accessToken: String,
    mediaId: String,
    detail: MediaActivityDetail,
    videoDetail: EmbyVideoDetail,
): List<Long> = MediaServiceRequestTool.getIntroStartTimeLong(
    serverUrl,
    userId,
    accessToken,
    mediaId,
    detail.clientId,
    "s",
    videoDetail
)
