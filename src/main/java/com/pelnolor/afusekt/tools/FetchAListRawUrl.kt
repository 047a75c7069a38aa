/*
 * Posts JSON with the source token to the AList API URL for filePath and returns the response body
 * text.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.liveData.VideoSource

fun fetchAListRawUrl(
    filePath: String,
    requestData: String?,
    source: VideoSource,
): String {
    OkHttpUtilForVideoDetail.getInstance()
    val url = Api.buildAListApiUrl(filePath)
    // A null requestData throws before any request is sent.
    return OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(url, requestData!!, source.token)
        .body.string()
}
