/*
 * Posts a JSON request with a token to the AList file-URL endpoint for the given host on the IO
 * dispatcher and returns the response body as text.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchAListRawUrl(
    host: String?,
    requestBody: String?,
    token: String
): String {
    return withContext(Dispatchers.IO) {
        val result = OkHttpUtilForVideoDetail.getInstance()
            .postJsonWithToken(Api.getAListFileUrl(host.orEmpty()), requestBody!!, token)
        result.body.string()
    }
}
