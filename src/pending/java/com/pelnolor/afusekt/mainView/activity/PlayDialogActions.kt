package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayTools

/**
 * Plays item from source through PlayTools, using this activity's loadingDialog and the
 * application context.
 */
suspend fun MediaMainActivity.playFromDialog(source: VideoSource, item: Any) {
    PlayTools.getInstance().playFromSource(loadingDialog, source, item, applicationContext)
}

/**
 * Passes the video id plus the episode, subtitle and audio indexes taken from
 * tvPlayControl.playContent.
 */
suspend fun MediaMainActivity.playTvControl(source: VideoSource, tvPlayControl: TvPlayControl) {
    PlayTools.getInstance().tvControlPlay(
        loadingDialog,
        source,
        tvPlayControl,
        tvPlayControl.playContent.videoId,
        tvPlayControl.playContent.videoIndex,
        tvPlayControl.playContent.subtitleIndex,
        tvPlayControl.playContent.audioIndex,
        applicationContext
    )
}
