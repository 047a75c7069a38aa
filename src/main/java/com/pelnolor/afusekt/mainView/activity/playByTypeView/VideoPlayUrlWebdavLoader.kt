/*
 * On the IO dispatcher, reads the text that videoUrl points at. For a "local" source that is a
 * content URI; otherwise it goes through fetchStrmContent with the player's credential. On Main,
 * it then starts TV playback with that text as the URL.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SystemTool
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun videoPlayUrlForWebdav(
    tvData: TvData,
    videoSource: VideoSource,
    playView: PlayViewExo2
) {
    val url = withContext(Dispatchers.IO) {
        if (videoSource.sourceType == "local") {
            SystemTool.readTextFromUri(playView.applicationContext, Uri.parse(playView.videoUrl))
        } else {
            SystemTool.fetchStrmContent(playView, playView.videoUrl, playView.credential)
        }
    }
    withContext(Dispatchers.Main) {
        // A null read starts nothing.
        if (url != null) {
            playView.startTvPlayActivity(
                playView.videoName, tvData.id, url, tvData.sourceType, ""
            )
        }
    }
}
