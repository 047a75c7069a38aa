/*
 * Two progress uploaders. The Exo one sends the stored play record through FnServerTools on the IO
 * dispatcher unless the activity is destroyed. The VLC one sends its seek-bar position to Plex as
 * "playing" when base info exists.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.tools.FnServerTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.pelnolor.afusekt.databinding.ActivityPlayViewBinding

internal suspend fun PlayViewExo2.runProgressUpload() {
    if (!isDestroyed) {
        withContext(Dispatchers.IO) {
            playRecord?.let { FnServerTools.getInstance().updateProgress(serverUrl, token, it) }
        }
    }
}

internal suspend fun PlayViewVlc.uploadProgressRun() {
    val baseInfo = plexBaseInfo ?: return
    val position = binding.control.seekBar.progress.toLong()
    PlayViewVlc.uploadPlexProgress(this, baseInfo, position, "playing")
}
