/*
 * Gets a download URL for fileId from Drive123Tools with the source's token, then queues a GET
 * whose response SubtitleFileCallback handles for subtitleName.
 */
package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive123Tools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

internal suspend fun SubtitleAdapterExo.loadSubtitle123(
    fileId: String,
    source: VideoSource,
    context: Context,
    subtitleName: String
) {
    val tools = Drive123Tools.instance()
    val downloadUrl = tools.getDownloadUrl(context, fileId, source.token)
    // A null URL ends the call silently, and clickListener is never notified.
    if (downloadUrl != null) {
        val callback = SubtitleFileCallback(this, subtitleName)
        OkHttpUtilForVideoDetail.getInstance().enqueueGet(downloadUrl, callback)
    }
}
