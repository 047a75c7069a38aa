/*
 * Resolves url through Api.resolveUrl and posts json with the source's token, returning the
 * response body as a string; json must be non-null.
 */
package com.pelnolor.afusekt.tools

import com.pelnolor.afusekt.liveData.VideoSource

fun getAlistVideoUrl(url: String, json: String?, videoSource: VideoSource): String {
    OkHttpUtilForVideoDetail.getInstance()
    val realUrl = Api.resolveUrl(url)
    val result = OkHttpUtilForVideoDetail.getInstance().postJsonWithToken(
        realUrl,
        json!!, videoSource.token
    ).body.string()
    return result
}
