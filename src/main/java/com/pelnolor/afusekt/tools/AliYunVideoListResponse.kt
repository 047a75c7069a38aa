package com.pelnolor.afusekt.tools

/** Send [payload] to [Api.aliFileList] with [authToken] and return the raw response body text. */
suspend fun fetchVideoListResponse(payload: String?, authToken: String): String {
    // A null payload throws NullPointerException here, before any request is sent.
    val response = OkHttpUtil.getInstance().postJson(
        Api.aliFileList,
        payload!!,
        authToken,
    )
    return response.body.string()
}
