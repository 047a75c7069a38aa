/*
 * Adds a Plex item to the watchlist on the official Plex service. The icon switches to the
 * favourite drawable before the request is sent, and loadFavorite then re-reads the favourite
 * state using the same token, key and source.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.service.plex.ApiOfficialPlex
import com.pelnolor.afusekt.tools.PlexServiceTools

/**收藏*/
internal suspend fun PlexVideoDetail.addFavorite(token: String, key: String, videoSource: VideoSource) {
    //UI
    binding.collection.setImageResource(com.pelnolor.afusektv.R.drawable.favorite_icon)
    //收藏
    ApiOfficialPlex.getService(applicationContext).addToWatchlist(
        key,
        PlexServiceTools.getClientToken(videoSource.token),
        token,
        "zh",
        "standalone",
        "external-media,indirect-media,hub-style-list",
        "Afusekt",
        "Android",
        "138.0",
        "Android",
        "googlePlay",
        "4.148.0",
        "1680x622,1680x1050",
        "7.2",
        "plain",
        "widevine",
        "application/json"
    )
    // This runs only after addToWatchlist returns. If that call throws, the icon set above stays
    // and no reload happens.
    loadFavorite(token, key, videoSource)
}
