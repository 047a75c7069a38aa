package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayTools

/**
 * Plays item from source through PlayTools, using this activity's loadingDialog and the
 * activity itself (the player is started from it).
 */
suspend fun MediaMainActivity.playFromDialog(source: VideoSource, item: Any) {
    PlayTools.getInstance().tvControlPlay(loadingDialog, source, item, this)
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
        this
    )
}
