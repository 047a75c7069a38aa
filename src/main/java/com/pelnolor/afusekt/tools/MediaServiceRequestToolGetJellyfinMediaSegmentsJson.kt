/*
 * Requests only the Intro and Outro media segments of a video from a Jellyfin server and returns
 * the raw JSON, or an empty string.
 */
package com.pelnolor.afusekt.tools

private fun getJellyfinMediaSegmentsJson(
    server: String,
    videoId: String,
    token: String
): String {
    OkHttpUtilMediaServer.getInstance()
    val segmentsPath = "$server/MediaSegments/$videoId"
    val url = "$segmentsPath?includeSegmentTypes=Outro&includeSegmentTypes=Intro"
    val response =
        OkHttpUtilMediaServer.sendRequest(url, "jellyfin", token)

    val responseString = response?.body?.string()
    return responseString ?: ""
}
