package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.MediaServiceRequestTool

/**
 * Server details and tokens are read from playView at call time.
 */
suspend fun introStartTimes(mediaKey: String, playView: PlayViewExo2) = MediaServiceRequestTool.getSegmentTimes(
    mediaKey,
    playView.serverUrl,
    playView.accessToken,
    playView.accessToken2,
    playView.serverType,
    "s",
    null
)
