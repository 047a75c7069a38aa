package com.pelnolor.afusekt.mainView.activity.playByTypeView

/**
 * Calls getEJSubtitleContent with this player's domain, userId, videoId and token.
 */
internal suspend fun PlayViewMpv.fetchEjSubtitles() {
    PlayViewMpv.getEJSubtitleContent(
        this,
        domain,
        userId,
        videoId,
        token
    )
}
