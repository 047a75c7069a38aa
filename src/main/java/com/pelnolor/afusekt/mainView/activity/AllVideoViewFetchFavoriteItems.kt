/*
 * Sends a blocking request for a source's favorite items, starting at index 0, and returns the
 * response body as text, or an empty string when no response comes back.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Api
import com.pelnolor.afusekt.tools.OkHttpUtilMediaServer

private fun AllVideoView.fetchFavoriteItems(source: VideoSource, sourceId: String, sortBy: String, sortOrder: String): String {
    return OkHttpUtilMediaServer.getInstance().sendRequest(
        Api.buildFavoriteUrl(0, source.path, sourceId, source.token, sortBy, sortOrder, source.sourceType),
        source.sourceType, source.token
    )?.body?.string() ?: ""
}
