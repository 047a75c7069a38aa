/*
 * Switches Emby playback to a media source picked from a menu. The player is stopped and loading
 * is shown. The chosen source's info is recorded, and its stream URL is built and played, with the
 * video, playlist and source indexes updated.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.MenuItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlayTools

suspend fun PlayViewVlc.playEmbySubtitle(bean: EmbyPlayBackInfoBean,item: MenuItem,domain: String,videoId: String,token: String) {
    mediaPlayer?.stop()
    setLoadingState(true)
    val mediaSources = bean.mediaSources
    // The menu item id serves as the index into mediaSources. A null list or an out-of-range id
    // returns early.
    val selectedMediaSource = mediaSources?.getOrNull(item.itemId) ?: return
    PlayTools.getInstance().setMediaInfo(selectedMediaSource,binding.control.pixel)
    val streamUrl = MediaServiceRequestTool.buildPlayUrl(applicationContext,videoSourceId,selectedMediaSource,domain,sourceType,videoId,bean.playSessionId,token,)
    streamUrl?.let {
        videoUrl = it
        videoIndex = item.itemId
        mediaSourceId = selectedMediaSource.id
        playlistIndex = item.itemId
        startPlayback(videoUrl,"")
    }
}
