package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.tools.PlayTools

internal suspend fun PlayViewMpv.loadDanmakuSubtitle(
    subtitleBean: SubtitleBean
) {
    // A missing source row returns before the dialog shows, leaving nothing to dismiss.
    val videoSource = AppDatabase
        .getDatabase(applicationContext)
        .getVideoSourceDao()
        .getById(videoSourceId) ?: return

    loadingDialog?.show()
    val file = PlayTools.getInstance().getSamePathFile(
        applicationContext,
        sourceType,
        videoSource,
        subtitleBean,
        false,
        false
    )

    // Skips dismissal once the activity is finishing.
    if (!isFinishing) {
        loadingDialog?.dismiss()
    }

    if (file != null) {
        loadExternalFile(file)
    }
}
