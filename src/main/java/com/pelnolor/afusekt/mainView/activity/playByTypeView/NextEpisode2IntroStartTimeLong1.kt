/*
 * Fetches an episode's intro timing from the media server with the player's connection details;
 * startEmbyEpisode reads entries 0 and 1.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

// 获取片头
internal suspend fun fetchIntroTimes(item: EmbyTvEpBeanItem,playViewMpv: PlayViewMpv): List<Long> {
    return MediaServiceRequestTool.getIntroStartTimeLong(
        playViewMpv.domain,playViewMpv.token,playViewMpv.userId,item.id,playViewMpv.sourceType,
        "s",null
    )
}
