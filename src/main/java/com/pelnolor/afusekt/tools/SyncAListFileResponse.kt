/*
 * Posts JSON with the source token through the sync HTTP client to the AList URL for filePath and
 * returns the body text.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.liveData.VideoSource

fun fetchAListSyncResponse(
    filePath: String,
    requestData: String?,
    source: VideoSource,
): String {
    OkHttpUtilForVideoSync.getInstance()
    val url = Api.buildAListApiUrl(filePath)
    return OkHttpUtilForVideoSync.postJson(url, requestData!!, source.token)
        .body!!.string()
}
