/*
 * Requests danmaku from DandanTool for the given name, episode and season, passing along the
 * activity and its shared view model.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

private fun CoroutineScope.initVideoConfigDandan(
    playView: PlayViewVlc,
    videoName: String,
    episode: Int,
    season: Int
) {
    // Any play type other than "movie" is sent as "tvseries".
    val playType = if (playView.playType != "movie") "tvseries" else "movie"
    DandanTool.getDanmuContent(
        scope = this,
        context = playView,
        anime = videoName,
        episode = episode,
        season = season,
        type = playType,
        mediaAllDataShareViewModel = playView.shareViewModel
    )
}
