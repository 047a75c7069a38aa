/*
 * Passes the player's server URL, token, item id and user id to loadEmbySubtitles.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

internal suspend fun PlayViewExo2.fetchEmbySubtitles() {
    loadEmbySubtitles(serverUrl, token, itemId, userId)
}
