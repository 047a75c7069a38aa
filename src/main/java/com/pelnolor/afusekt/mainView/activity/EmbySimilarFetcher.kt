/*
 * Fetches the items the server lists as similar to one video and returns the raw response body as
 * text, leaving parsing to the caller.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.MyAppConfig
import com.pelnolor.afusekt.bean.EmbyVideoDetail
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer
import com.pelnolor.afusekt.tools.SystemTool

internal object EmbySimilarFetcher {
    /**
     * The URL asks for at most 12 items, each with provider ids, production year and community
     * rating, and one image per type. Only when clientId equals "emby" do the token and device
     * details go into the query.
     */
    suspend fun fetch(detail: MediaActivityDetail, videoDetail: EmbyVideoDetail): String {
        val response = OkHttpUtilMediaServer.getInstance().sendRequest(
            // Emby servers take the /emby prefix and the client headers as query parameters
            if (detail.clientId == "emby") {
                "${detail.serverDomain}/emby/Items/${videoDetail.id}" +
                    "/Similar?Limit=12&Fields=ProviderIds%2CProductionYear%2CCommunityRating&UserId=${detail.userId}" +
                    "&ImageTypeLimit=1&X-Emby-Token=${detail.accessToken}&X-Emby-Client=${Api.clientName}" +
                    "&X-Emby-Device-Name=${SystemTool.getDeviceName()}" +
                    "&X-Emby-Device-Id=${MyAppConfig.getInstance().refreshToken}" +
                    "&X-Emby-Client-Version=${MyAppConfig.getInstance().accessToken}&X-Emby-Language=zh-cn"
            } else {
                "${detail.serverDomain}/Items/${videoDetail.id}" +
                    "/Similar?Limit=12&Fields=ProviderIds%2CProductionYear%2CCommunityRating&UserId=${detail.userId}" +
                    "&ImageTypeLimit=1"
            },
            detail.clientId,
            detail.accessToken,
        )
        // A null response or body gives an empty string, so callers must treat "" as no result.
        return response?.body?.string().orEmpty()
    }
}
