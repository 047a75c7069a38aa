/*
 * Loads the text at the player's videoUrl, from a content URI for local sources or over the
 * network with Basic credentials otherwise, and then relaunches the player on the main thread with
 * that text as its play data.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.net.Uri
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SystemTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Credentials
import kotlin.text.Charsets

suspend fun getVideoPlayUrlForWebdav(tvData: TvData, videoSource: VideoSource,playView: PlayViewVlc) {
    val data: String?

    if(videoSource.sourceType=="local"){
        data= SystemTool.readTextFromUri(playView.applicationContext,Uri.parse(playView.videoUrl))
    }else{
        // Account and password are encoded as UTF-8, so non-ASCII characters survive.
        val basicCredentials = Credentials.basic(videoSource.account, videoSource.pass, Charsets.UTF_8)
        data=withContext(Dispatchers.IO) { SystemTool.fetchStrmContent(playView,playView.videoUrl, basicCredentials) }
    }
    withContext(Dispatchers.Main) {
        // If the read returns null, the player is not relaunched and no error is shown.
        if (data != null) {
            playView.launchSelf(playView.videoName, tvData.id,data,tvData.sourceType, "")
        }
    }
}
