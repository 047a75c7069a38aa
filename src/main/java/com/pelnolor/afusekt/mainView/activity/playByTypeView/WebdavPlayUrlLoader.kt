/*
 * Resolves the actual play URL for a WebDAV entry and hands it to startWebdavPlay.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import android.net.Uri
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SystemTool
import okhttp3.Credentials

suspend fun PlayViewMpv.getVideoPlayUrlForWebdavStep(source: VideoSource, tvData: TvData) {
    val url: String? =
        if (source.sourceType == "local") {
            SystemTool.readTextFromUri(applicationContext, Uri.parse(playUrl))
        } else {
            val credential = Credentials.basic(source.account, source.pass, Charsets.UTF_8)
            fetchWebdavStrmContent(credential)
        }
    startWebdavPlay(url, tvData)
}
