/*
 * Applies a chosen danmaku episode. It stores that episode's id under a key built from the video
 * id, title, episode number and source. It also stores the id of every other numbered episode in
 * the list under its own key. It then reloads the danmaku view with a parser over the bundled
 * comments resource and starts the content fetch through DandanTool.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.bean.DanmuEpisode
import com.pelnolor.afusekt.tools.DandanTool
import com.pelnolor.afusekt.tools.PlayTools
import com.pelnolor.afusekt.tools.SpUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope

suspend fun PlayViewVlc.applyDanmuSelection(
    coroutineScopeIO: CoroutineScope,
    videoId: String,
    title: String,
    episodeNumber: Int,
    videoSource: String,
    episode: DanmuEpisode,
    danmuList: List<DanmuEpisode>
) {
    // The dialog is only shown here and is not dismissed in this function.
    loadingDialog?.show()
    // For example, videoId "v1", title "T", episode 3 and source "s" give "v1-T-3-s".
    val videoIdForSp = "$videoId-$title-$episodeNumber-$videoSource"
    SpUtil.getInstance().putString2(
        applicationContext, videoIdForSp, episode.episodeId
    )
    // Entries with a non-numeric episodeNumber are skipped. The current episode is skipped too, so
    // the id stored above for the chosen episode stays in place.
    danmuList.forEach {
        if (it.episodeNumber.toIntOrNull() != null) {
            val episodeNum = it.episodeNumber.toInt()
            if (episodeNum != episodeNumber) {
                val saveId = "$videoId-$title-$episodeNum-$videoSource"
                SpUtil.getInstance().putString2(
                    applicationContext, saveId, it.episodeId
                )
            }

        }
    }
    val danmakuView = binding.danmakuView
    // Releasing before prepare drops the comments that were loaded before.
    danmakuView.release()
    val parser = PlayTools.getInstance()
        .createParser(danmakuView.resources.openRawResource(R.raw.comments))
    danmakuView.prepare(parser, danmakuContext)
    DandanTool.getDanmuContent(
        coroutineScopeIO,
        this,
        title,
        1,
        episodeNumber,
        videoId,
        episode.episodeId,
        shareViewModel,
        videoSource
    )
    isDanmakuShown = true
    // isDanmakuShown was just set to true, so this always picks dan_close.
    binding.control.dan.setImageResource(
        if (isDanmakuShown) R.drawable.dan_close
        else R.drawable.dan_open
    )
}
