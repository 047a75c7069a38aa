/*
 * Fetches a page of a folder listing through the URL built by Api.drive123FileListOldUrl on the IO
 * dispatcher and returns the raw response text, or null.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileListOldResult(
    private val parentFileId: String,
    private val lastFileId: Int,
    private val token: String
) {
    suspend fun invokeSuspend(): String? {
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            // A fixed 10 is passed between lastFileId and parentFileId.
            OkHttpUtil.get(Api.drive123FileListOldUrl(lastFileId, 10, parentFileId), token)?.body?.string()
        }
    }
}
