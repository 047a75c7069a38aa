/*
 * Fetches one page of playback history for a saved video source, at most 64 entries from
 * startIndex, and returns the raw response text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

internal fun fetchHistoryPage(
    source: VideoSource,
    sourceId: String,
    token: String,
    startIndex: Int
): String{
    val client = OkHttpUtilMediaServer.getInstance()
    val url = Api.buildHistoryUrl(
        startIndex,
        source.path,
        sourceId,
        source.token,
        64,
        token,
        source.sourceType
    )
    val request = client.sendRequest(
        url,
        source.sourceType,
        source.token
    )
    // No response or no body gives an empty string rather than null.
    return request?.body?.string() ?: ""
}
