/*
 * Fetches subtitles by delegating to the player's getPlexSubtitleContent.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

internal suspend fun PlayViewExo2.fetchPlexSubtitles() {
    this.getPlexSubtitleContent()
}
