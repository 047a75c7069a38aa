package com.pelnolor.afusekt.tools

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ExoPlayer-only variant. The subtitle is attached to exoData's player and its path is stored per
 * video.
 */
internal suspend fun loadSamePathSubtitle(
    context: Context,
    sourceType: String,
    videoSource: VideoSource,
    bean: SubtitleBean,
    exoData: PlayerTraktManager.ExoTrackData,
    videoId: String,
    dialog: AlertDialog?
) {
    val file = PlayTools.getInstance().getSamePathFile(context, sourceType, videoSource, bean, true, true)
    file?.let {
        // attachSubtitle touches the player, so it runs on the main thread.
        withContext(Dispatchers.Main) {
            PlayerTraktManager.attachSubtitle(Uri.parse(it.path), exoData.exoPlayer, context)
            SpUtil.getInstance().putVideoString(context, "字幕-local$videoId", it.path)
        }
    }
    // The dialog is dismissed even when no file was found.
    withContext(Dispatchers.IO){
        dialog?.dismiss()
    }
}
