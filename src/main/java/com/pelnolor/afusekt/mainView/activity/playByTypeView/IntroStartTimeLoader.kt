/*
 * Asks the media server for the intro start times of the given episode, using the player's server
 * URL, token, user id and server type.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal suspend fun getIntroStartTimeLongFor(
    playView: PlayViewExo2,
    nextBean: EmbyTvEpBeanItem,
): List<Long> {
    return MediaServiceRequestTool.getIntroStartTimeLong(
        playView.serverUrl,
        playView.token,
        playView.userId,
        nextBean.id,
        playView.serverType,
        "s",
        null,
    )
}
