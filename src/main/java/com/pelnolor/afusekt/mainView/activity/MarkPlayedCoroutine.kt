/*
 * Sends one request that sets an episode's played flag on the server, using the server, user,
 * client and token held by the detail activity.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.EmbyTvEpBeanItem
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusektv.R

class MarkPlayedCoroutine(
    private val activity: MediaActivityDetail,
    private val episode: EmbyTvEpBeanItem,
    private val watchedText: String
) {
    /**
     * The flag is true only when watchedText equals the already_see string; any other text sends
     * false.
     */
    suspend fun run() {
        // 这里是协程逻辑：更新播放状态
        activity.run {
            // 更新服务器上的“已播放”状态
            MediaServiceRequestTool.markPlayedAsync(
                serverDomain,
                userId,
                episode.id,
                clientId,
                accessToken,
                watchedText == getString(R.string.already_see)
            )
        }
    }
}
