/*
 * Both player variants fetch a chosen danmaku file next to the video. Each looks up the video
 * source row by id, shows the loading dialog while PlayTools fetches the file, dismisses the
 * dialog unless the activity is finishing, and hands the file to the player's parser. If the
 * source row is missing, it returns before any dialog appears.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.PlayTools

internal suspend fun loadDanmakuSubtitle(playView: PlayViewExo2, subtitle: SubtitleBean) {
    val video = AppDatabase.getDatabase(playView.applicationContext).getVideoSourceDao().findById(playView.videoSourceId)
        ?: return
    playView.loadingDialog?.show()
    val bean = PlayTools.getInstance().getSamePathFile(playView.applicationContext, playView.serverType, video, subtitle, false, true)
    if (!playView.isFinishing) playView.loadingDialog?.dismiss()
    bean?.let(playView::parseDanmakuFile)
}

internal suspend fun PlayViewMpv.loadDanmakuSubtitle(
    subtitleBean: SubtitleBean
) {
    val videoSource = AppDatabase
        .getDatabase(applicationContext)
        .getVideoSourceDao()
        .findById(videoSourceId) ?: return

    loadingDialog?.show()
    val file = PlayTools.getInstance().getSamePathFile(
        applicationContext,
        sourceType,
        videoSource,
        subtitleBean,
        false,
        false
    )

    if (!isFinishing) {
        loadingDialog?.dismiss()
    }

    if (file != null) {
        loadExternalFile(file)
    }
}
