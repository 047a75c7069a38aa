package com.pelnolor.afusekt.tools

class VideoDetailRequest(
    private val serverUrl: String,
    private val userId: String,
    private val itemId: String,
    private val mediaSourceId: String,
    private val apiKey: String
) {
    operator fun invoke(): String {
        val okhttpToo = OkHttpUtilMediaServer.getInstance()
        val user_agent = Api.userAgent
        // apiKey and mediaSourceId go into the URL; apiKey is also sent as the Emby token header.
        val nextUpResults = OkHttpUtilMediaServer.sendRequest(
            Api.buildVideoDetailUrl(
                serverUrl,
                userId,
                itemId,
                mediaSourceId,
                apiKey
            ),
            "emby",
            apiKey
        )
            ?.body?.string() ?: ""
        // Never null: a missing response or body becomes an empty string.
        return nextUpResults
    }
}
