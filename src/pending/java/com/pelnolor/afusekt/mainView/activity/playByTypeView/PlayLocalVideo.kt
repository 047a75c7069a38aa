/*
 * Shows the loading state and fetches a play list for tvData.path; the callback either reports an
 * error or plays the current videoUrl and hands the list to the view model.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.AliYunServiceTool

suspend fun playLocalVideo(tvData: TvData, videoSource: VideoSource, playView: PlayViewExo2) {
    playView.updateLoadingState(true)
    AliYunServiceTool.instance.fetchPlayList(tvData.path, playView, videoSource) { videoPlayList ->
        if (videoPlayList.isEmpty() || videoPlayList.size <= tvData.path.toInt()) {
            playView.delayedShowError(true)
            return@fetchPlayList
        }
        playView.playVideo(playView.videoUrl, "", playView.intent, 0)
        playView.viewModel.setViewSourceList(videoPlayList)
    }
    playView.updateLoadingState(false)
}
