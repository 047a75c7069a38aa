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
        // apiKey and mediaSourceId go into the URL and are also passed to sendRequest separately.
        val nextUpResults = OkHttpUtilMediaServer.sendRequest(
            Api.buildVideoDetailUrl(
                serverUrl,
                userId,
                itemId,
                mediaSourceId,
                apiKey
            ),
            apiKey,
            mediaSourceId
        )
            ?.body?.string() ?: ""
        // Never null: a missing response or body becomes an empty string.
        return nextUpResults
    }
}
