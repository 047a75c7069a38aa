/*
 * Loads one subtitle file that sits beside the video and hands it to each player that is present.
 * The file lookup runs in the caller's context, while attaching and saving the path run on the
 * main dispatcher. The dialog is dismissed at the end whether or not a file was found.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.components.MPVView
import com.pelnolor.afusekt.liveData.VideoSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.videolan.libvlc.MediaPlayer

internal suspend fun loadSubtitleMenuTrack(
    context: Context,
    sourceType: String,
    videoSource: VideoSource,
    bean: SubtitleBean,
    exoData: PlayerTraktManager.ExoTrackData?,
    mpvView: MPVView?,
    vlcPlayer: MediaPlayer?,
    videoId: String,
    dialog: AlertDialog?
) {
    val file = PlayTools.getInstance().getSamePathFile(context, sourceType, videoSource, bean, true, exoData != null)
    file?.let {
        withContext(Dispatchers.Main) {
            exoData?.let { data ->
                PlayerTraktManager.attachSubtitle(Uri.parse(it.path), data.exoPlayer, context)
            }
            mpvView?.setSubFile(it.path)
            // 类型 0：字幕
            vlcPlayer?.addSlave(0, it.path, true)
            // The path is saved under a key that includes videoId, so each video keeps its own
            // local subtitle.
            SpUtil.getInstance().putVideoString(context, "字幕-local$videoId", it.path)
        }
    }
    withContext(Dispatchers.IO){
        dialog?.dismiss()
    }
}
