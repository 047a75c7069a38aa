/*
 * Builds the video-detail URL from the server, user, folder and video ids and the token, sends it
 * as an emby request, and returns the body or an empty string.
 */
package com.pelnolor.afusekt.tools

private fun getVideoDetailJson(
    server: String,
    userId: String,
    folderIdOrParentId: String,
    videoId: String,
    token: String
): String {
    OkHttpUtilMediaServer.getInstance()
    val url = Api.buildVideoDetailUrl(
        server,
        userId,
        folderIdOrParentId,
        videoId,
        token
    )
    val response =
        OkHttpUtilMediaServer.sendRequest(url, "emby", token)

    val responseString = response?.body?.string()
    return responseString ?: ""
}
