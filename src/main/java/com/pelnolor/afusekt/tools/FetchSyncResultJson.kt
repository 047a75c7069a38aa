/*
 * Fetches file information for fileId as text, passing the access token to getWithToken.
 */
package com.pelnolor.afusekt.tools

internal suspend fun fetchSyncResultJson(fileId: String, accessToken: String): String {
    return OkHttpUtil.getInstance().let {
        it.getWithToken(Api.drive115FileInfoUrl+"?file_id=$fileId",accessToken)
    }
    }
