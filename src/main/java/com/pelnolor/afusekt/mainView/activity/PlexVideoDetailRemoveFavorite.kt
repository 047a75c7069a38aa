/*
 * Removes a Plex item from the watchlist on the official Plex service. The icon switches to the
 * not-favourite drawable first, then the request is sent with the client token from the video
 * source, and loadFavorite reloads the favourite state.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.service.plex.ApiOfficialPlex
import com.pelnolor.afusekt.tools.PlexServiceTools

internal suspend fun PlexVideoDetail.removeFavorite(token: String, key: String, videoSource: VideoSource) {
    //UI
    binding.collection.setImageResource(com.pelnolor.afusektv.R.drawable.favorite_no_icon)
    //移除
    ApiOfficialPlex.getService(applicationContext).removeFromWatchlist(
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
    // This is reached only if removeFromWatchlist returns without throwing. Otherwise the icon
    // stays as set above.
    loadFavorite(token, key, videoSource)
}
