/*
 * Both functions fetch intro start times through the same request helper; they differ only in
 * where the server address, token, user id and server type come from: the Exo player view or the
 * VLC view.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

suspend fun introStartTimes(mediaKey: String, playView: PlayViewExo2) = MediaServiceRequestTool.getIntroStartTimeLong(
    playView.serverUrl,
    playView.token,
    playView.userId,
    mediaKey,
    playView.serverType,
    "s",
    null
)

internal suspend fun loadIntroStartTimes(
    item: EmbyTvEpBeanItem,
    vlc: PlayViewVlc,
): List<Long> {
    return MediaServiceRequestTool.getIntroStartTimeLong(
        vlc.domain,
        vlc.token,
        vlc.userId,
        item.id,
        vlc.sourceType,
        "s",
        null,
    )
}
