package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.base.BaseActivity
import com.pelnolor.afusekt.bean.TvPlayControl
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.PlayTools

/**
 * 远程播放控制（推送消息）在 Plex 首页上的播放：交给 PlayTools，用当前页面的加载框。
 */
object VideoPlay {
    /** Plays a drive source's TvData or MovieData, then hands it to onPlayed. */
    suspend fun commonWebLinkPlayer(activity: BaseActivity<*>, tempData: Any, videoSourceBean: VideoSource, onPlayed: (Any) -> Unit) {
        PlayTools.getInstance().tvControlPlay(activity.loadingDialog, videoSourceBean, tempData, activity)
        onPlayed(tempData)
    }

    /** Plays the item the control names on an Emby or Jellyfin source, with its episode, subtitle and audio indexes. */
    suspend fun playEmbyOrJellyfin(activity: BaseActivity<*>, source: VideoSource, control: TvPlayControl) {
        PlayTools.getInstance().tvControlPlay(activity.loadingDialog, source, control, control.playContent.videoId,
            control.playContent.videoIndex, control.playContent.subtitleIndex, control.playContent.audioIndex, activity)
    }
}
