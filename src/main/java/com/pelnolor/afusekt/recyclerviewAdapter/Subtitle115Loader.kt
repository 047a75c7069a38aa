package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

/**
 * Fetches the subtitle by its pick code into subtitleName (the local file path). Without a pick
 * code the listener is told true and nothing is downloaded, and a null URL ends without notifying
 * it.
 */
internal suspend fun SubtitleAdapterExo.loadSubtitle115(
    pickCode: String,
    context: Context,
    source: VideoSource,
    subtitleName: String
) {
    if (pickCode.isEmpty()) {
        clickListener?.onItemClick(true)
        return
    }
    val tools = Drive115Tools.instance()
    val downloadUrl = tools.getFileDownloadUrl(pickCode, tools.getNewAccessToken(context, source.account, source.token))
    if (downloadUrl != null) {
        val callback = SubtitleFileCallback(this, subtitleName)
        OkHttpUtilForVideoDetail.getInstance().enqueueGet(downloadUrl, callback)
    }
}
