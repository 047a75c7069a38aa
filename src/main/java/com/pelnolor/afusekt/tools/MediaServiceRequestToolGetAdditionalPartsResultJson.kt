/*
 * Fetches a URL through the media-server HTTP client and returns the body text, or an empty string
 * when there is none.
 */
package com.pelnolor.afusekt.tools

private fun getAdditionalPartsResultJson(
    url: String,
    serverType: String,
    token: String
): String {
    OkHttpUtilMediaServer.getInstance()
    val response = OkHttpUtilMediaServer.sendRequest(
        url,
        serverType,
        token
    )
    return response?.body?.string() ?: ""
}
