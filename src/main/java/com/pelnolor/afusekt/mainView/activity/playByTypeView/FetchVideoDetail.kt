/*
 * Requests series detail from the media server using the view's fields and returns the body text,
 * or "" when there is no response.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

fun PlayViewVlc.fetchVideoDetail(): String {
    val url = Api.getVideoDetailUrl(domain, userId, seriesId, token, sourceType)
    val response = OkHttpUtilMediaServer.sendRequest(url, sourceType, token)
    return response?.body?.string() ?: ""
}
