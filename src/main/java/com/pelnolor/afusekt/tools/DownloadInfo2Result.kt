/*
 * Fetches download info for one file by GET on the IO dispatcher, sending the token, and returns
 * the raw response text.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DownloadInfo2Result(
    private val fileId: String,
    private val token: String
) {
    suspend fun invokeSuspend(): String? {
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            // A null response or a null body gives null instead of throwing.
            OkHttpUtil.get(
                "${Api.DRIVE123_BASE_URL}/api/v1/file/download_info?fileId=$fileId",
                token
            )?.body?.string()
        }
    }
}
