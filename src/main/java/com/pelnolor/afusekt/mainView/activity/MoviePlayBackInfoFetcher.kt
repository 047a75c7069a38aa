/*
 * Loads a movie's playback info with the detail screen's server, user, token and client values;
 * the result is nullable.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal suspend fun fetchMoviePlayBackInfo(
    detail: MediaActivityDetail,
    videoDetail: EmbyVideoDetail,
): EmbyPlayBackInfoBean? = MediaServiceRequestTool.getPlayBackInfo(
    detail.serverDomain,
    detail.userId,
    videoDetail.id,
    detail.accessToken,
    detail.clientId
)
