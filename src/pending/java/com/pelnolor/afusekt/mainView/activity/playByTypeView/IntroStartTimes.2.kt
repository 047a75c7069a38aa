package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

internal suspend fun loadIntroStartTimes(
    item: EmbyTvEpBeanItem,
    vlc: PlayViewVlc,
): List<Long> {
    // Fetches intro start times for this episode with the player's current server session.
    return MediaServiceRequestTool.getIntroStartTimeLong(
        item.getId(),
        vlc.domain,
        vlc.userId,
        vlc.token,
        vlc.sourceType,
        "s",
        null,
    )
}
