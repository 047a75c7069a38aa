/*
 * Handles choosing a subtitle file found in the same location as the video. On click it shows the
 * optional dialog, reports the subtitle's index with the same-path message through onResult, and
 * then loads that subtitle into whichever player was given, on an IO coroutine.
 */
package com.pelnolor.afusekt.tools

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.components.MPVView
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusektv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.videolan.libvlc.MediaPlayer

class SameSubtitleMenuListener(
    private val dialog: AlertDialog?,
    private val onResult: (trackId: Int, toastMsg: String) -> Unit,
    private val subtitle: SubtitleBean,
    private val context: Context,
    private val path: String,
    private val videoSource: VideoSource,
    private val traktTrackData: PlayerTraktManager.ExoTrackData?,
    private val mpvView: MPVView?,
    private val mediaPlayer: MediaPlayer?,
    private val videoTitle: String,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        dialog?.show()
        onResult(subtitle.index, context.getString(R.string.same_path_subtitle))
        // A new scope is created here rather than a lifecycle scope, so the load is not cancelled
        // with the screen. onResult has already fired before the load starts.
        CoroutineScope(Dispatchers.IO).launch {
            loadSubtitleMenuTrack(
                context,
                path,
                videoSource,
                subtitle,
                traktTrackData,
                mpvView,
                mediaPlayer,
                videoTitle,
                dialog
            )
        }
        return true
    }
}
