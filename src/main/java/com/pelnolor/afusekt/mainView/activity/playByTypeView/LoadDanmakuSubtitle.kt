/*
 * Looks up the current video source by videoSourceId and returns early if none exists. It then
 * asks PlayTools for the file matching the chosen subtitle next to the video while a loading
 * dialog is shown, and loads any file found.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.PlayTools

internal suspend fun PlayViewVlc.loadDanmakuSubtitle(subtitle: SubtitleBean) {
    val db = AppDatabase.getDatabase(applicationContext)
    val videoSource = db.getVideoSourceDao().findById(videoSourceId) ?: return

    loadingDialog?.show()

    val file = PlayTools.getInstance().getSamePathFile(
        applicationContext,
        sourceType,
        videoSource,
        subtitle,
        false,
        false
    )
    if (!isFinishing) {
        loadingDialog?.dismiss()
    }
    file?.let {
        loadLocalFile(it)
    }
}
