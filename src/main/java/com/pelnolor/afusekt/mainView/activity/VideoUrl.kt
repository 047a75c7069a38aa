/*
 * Resolves the play URL for an episode. It passes the item's id with the activity's context,
 * sourceId, clientId and selectedVersionIndex, plus the server URL, credentials and optional
 * playback info, to getEmbyPlayUrl.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool

suspend fun MediaActivityDetail.videoUrl(item: EmbyTvEpBeanItem, serverVisitUrl: String, userId: String, accessToken: String, epInfo: EmbyPlayBackInfoBean?, ): String{
    val videoId = item.id
    return MediaServiceRequestTool.getEmbyPlayUrl(
        this.applicationContext,
        this.sourceId, this.clientId, videoId, serverVisitUrl,
        userId, accessToken, selectedVersionIndex, epInfo
    )
}
