/*
 * Fetches a folder listing from the v2 list endpoint on the IO dispatcher, asking for limit=100,
 * newest update_time first and no trashed files, and returns the raw text or null.
 */
package com.pelnolor.afusekt.tools

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FileListResult(
    private val parentFileId: String,
    private val lastFileId: Int,
    private val token: String
) {
    suspend fun invokeSuspend(): String? {
        // For example, lastFileId 57 sends lastFileId=57, while -1 sends lastFileId= followed
        // directly by &orderBy.
        return withContext(Dispatchers.IO) {
            OkHttpUtil.initClient()
            // a lastFileId of -1 leaves the parameter empty
            OkHttpUtil.get(
                "${Api.DRIVE123_BASE_URL}/api/v2/file/list?" +
                        "limit=100&lastFileId=${if (lastFileId == -1) "" else lastFileId}" +
                        "&orderBy=update_time&orderDirection=desc" +
                        "&parentFileId=$parentFileId&trashed=false&SearchData=&OnlyLookAbnormalFile=0" +
                        "&event=homeListFile&operateType=1&inDirectSpace=false",
                token
            )?.body?.string()
        }
    }
}
