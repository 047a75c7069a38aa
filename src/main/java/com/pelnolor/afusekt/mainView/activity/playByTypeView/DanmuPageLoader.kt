/*
 * Requests one page of danmu content for the current video through DandanTool, passing along the
 * player's shared view model.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.DandanTool
import kotlinx.coroutines.CoroutineScope

/**
 * A mediaType of "movie" is sent as "movie"; every other value is sent as "tvseries".
 */
fun PlayViewMpv.loadDanmuPage(scope: CoroutineScope, videoName: String, episode: Int, startPage: Int) =
    DandanTool.getDanmuContent(
        scope, this, videoName, episode, startPage,
        if (mediaType != "movie") "tvseries" else "movie",
        mediaAllDataShareViewModel = shareViewModel
    )
