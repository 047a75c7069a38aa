/*
 * Reports the Plex playback position, read from the seek bar, with state "playing". It skips the
 * report when the activity is destroyed or Plex base info is absent.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayViewExo2.runPlexProgressUpload() {
    if (!isDestroyed) {
        val baseInfo = plexBaseInfo ?: return
        withContext(Dispatchers.IO) {
            val currentPosition = binding.seekBar.progress.toLong()
            uploadPlexProgress(baseInfo, currentPosition, "playing")
        }
    }
}
