package com.pelnolor.afusekt.recyclerviewAdapter

import android.content.Context
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.OkHttpUtilForVideoDetail

/**
 * Without a pick code, searches by fileId first. An empty result makes the listener get true with
 * no download, and a null URL ends without notifying it.
 */
internal suspend fun SubtitleAdapterExo.loadSubtitle115(
    existingPickCode: String,
    context: Context,
    source: VideoSource,
    fileId: String,
    ua: String,
    subtitleName: String
) {
    var pickCode = existingPickCode
    // Without a pick code, search the drive for the file first
    if (pickCode.isEmpty()) {
        val tools = Drive115Tools.instance()
        val file = tools.searchFile(fileId, context, source.mediaData, source.sourceKey, ua, source.headers)
        pickCode = file?.pick_code ?: ""
    }
    // This is reached when the search found no file, or a file with no pick code. The listener is
    // told true and nothing is downloaded.
    if (pickCode.isEmpty()) {
        clickListener?.onItemClick(true)
        return
    }
    val tools = Drive115Tools.instance()
    // The key from getDownloadKey is passed as the cookie when asking for the subtitle URL.
    val cookie = tools.getDownloadKey(context, source.mediaData, source.sourceKey, false)
    val downloadUrl = tools.fetchSubtitlePath(pickCode, cookie)
    if (downloadUrl != null) {
        val callback = Subtitle115Callback(this, subtitleName)
        OkHttpUtilForVideoDetail.apply {
            prepare()
            enqueue(downloadUrl, callback)
        }
    }
}
