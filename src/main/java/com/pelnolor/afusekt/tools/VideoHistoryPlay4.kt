/*
 * Looks up the video source for a history entry on the IO dispatcher. It then passes the entry's
 * path and that source to AliYunServiceTool.playDownloadUrl, with a PlayCallback that carries the
 * position and the entry. Nothing happens if the lookup returns null.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import com.pelnolor.afusekt.bean.PlayHistoryMiniData
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// 播放历史
suspend fun videoHistoryPlay4(position: Int, context: Context, playHistory: PlayHistoryMiniData) {
    val videoSource= withContext(Dispatchers.IO){ HistoryVideoSourceQuery3(context, playHistory).load() }
    if(videoSource!=null) {
        AliYunServiceTool.playDownloadUrl( playHistory.path, context, videoSource,
            PlayCallback(context, position, playHistory)
        )
    }
}
