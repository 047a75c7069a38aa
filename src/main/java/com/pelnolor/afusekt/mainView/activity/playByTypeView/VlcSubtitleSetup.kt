/*
 * Forwards the player's domain, user id, video id and token to the subtitle fetcher.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

internal suspend fun setupVlcSubtitles(context: PlayViewVlc) {
    PlayViewVlc.fetchEJSubtitleContent(context,
        context.domain,
        context.userId,
        context.videoId,
        context.token)
}
