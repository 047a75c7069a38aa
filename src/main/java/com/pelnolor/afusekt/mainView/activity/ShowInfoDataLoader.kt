/*
 * Fetches this item's details from the media server on Dispatchers.IO and returns the raw response
 * body as a string. The URL is built from the activity's server domain, user id, access token and
 * client id.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ShowInfoDataLoader(
    private val activity: MediaActivityDetail,
    private val detail: EmbyVideoDetail
) {
    suspend operator fun invoke(): String {
        return withContext(Dispatchers.IO) {
            OkHttpUtilMediaServer.getInstance()
            val url = Api.itemUrl(
                activity.serverDomain,
                activity.userId,
                detail.id,
                activity.accessToken,
                activity.clientId
            )
            val response = OkHttpUtilMediaServer.sendRequest(
                url, activity.clientId, activity.accessToken
            )
            // A missing response or body gives an empty string rather than null.
            return@withContext response?.body?.string() ?: ""
        }
    }
}
