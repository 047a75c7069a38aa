package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

suspend fun MediaActivityDetail.introStartTimeLong(normalPlay: Boolean, item: EmbyTvEpBeanItem, serverVisitUrl: String, token: String, clientId: String): List<Long>? {
    // parsedDetail is only passed when not in normal play; normal play passes null.
    return MediaServiceRequestTool.getIntroTimes(item.id,serverVisitUrl,token,clientId,this.clientId,"s", if (!normalPlay) parsedDetail else null)
}
