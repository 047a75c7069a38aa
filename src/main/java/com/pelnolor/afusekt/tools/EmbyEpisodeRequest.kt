/*
 * Fetches episode data synchronously through OkHttpUtilMediaServer.sendRequest and returns the
 * response body text. The URL is built from all six constructor values, with apiKey passed again
 * beside the "emby" server type. A null response or missing body gives an empty string.
 */
package com.pelnolor.afusekt.tools

class EmbyEpisodeRequest(
    private val serverUrl: String,
    private val userId: String,
    private val itemId: String,
    private val seasonId: String,
    private val mediaSourceId: String,
    private val apiKey: String
) {
    operator fun invoke(): String {
        val okhttpToo = OkHttpUtilMediaServer.getInstance()
        val user_agent: String = Api.userAgent
        val nextUpResults = OkHttpUtilMediaServer.sendRequest(
            Api.buildEpisodeUrl(
                serverUrl,
                userId,
                itemId,
                seasonId,
                mediaSourceId,
                apiKey
            ),
            "emby",
            apiKey
        )
            ?.body?.string() ?: ""
        return nextUpResults
    }
}
