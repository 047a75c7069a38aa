/*
 * Builds the URL from path, sends token, which must be non-null, together with the source's token,
 * and returns the response body as a string.
 */
package com.pelnolor.afusekt.service

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtil

internal suspend fun fetchSourceBody(path: String, token: String?, source: VideoSource): String {
    val client = OkHttpUtil.getInstance()
    val url = Api.buildUrl(path)
    return client.executeRequest(url, token!!, source.token).body.string()
}
