/*
 * Switches playback to the media source picked from a menu. It sets the media info, pauses, shows
 * loading and builds a play URL. If it gets a URL, mpv reloads the file at the seek bar's
 * position. If not, loading is cleared and pause is toggled back.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.view.MenuItem
import com.pelnolor.afusekt.bean.EmbyPlayBackInfoBean
import com.pelnolor.afusekt.tools.MediaServiceRequestTool
import com.pelnolor.afusekt.tools.PlayTools
import `is`.xyz.mpv.MPVLib

suspend fun PlayViewMpv.loadSelectedMediaSource(
    bean: EmbyPlayBackInfoBean,
    item: MenuItem,
    domain: String,
    videoId: String,
    token: String
) {
    // The menu item id is used as the source index. An id out of range or a null list returns
    // before any state changes.
    val source = bean.mediaSources?.getOrNull(item.itemId) ?: return
    PlayTools.getInstance().setMediaInfo(
        source,
        binding.pixel
    )

    binding.player.cyclePause()
    setLoadingState(true)
    val url = MediaServiceRequestTool.buildPlayUrl(
        applicationContext,
        videoSourceId,
        source,
        domain,
        sourceType,
        videoId,
        bean.playSessionId,
        token
    )

    if (url != null) {
        playUrl = url
        videoIndex = item.itemId
        mediaSourceId = source.id
        playlistIndex = item.itemId
        MPVLib.command(arrayOf("loadfile", playUrl))
        MPVLib.command(arrayOf("set", "start", binding.seekBar.progress.toString()))
        binding.player.timePos = binding.seekBar.progress.toDouble()
    } else {
        setLoadingState(false)
        binding.player.cyclePause()
    }
}
