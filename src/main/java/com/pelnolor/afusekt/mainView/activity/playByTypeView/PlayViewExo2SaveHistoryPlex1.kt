/*
 * Reports the seek bar position to Plex as a stopped progress update, skipping when Plex info is
 * null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

class PlayViewExo2SaveHistoryPlex1(private val owner: PlayViewExo2) {
    suspend fun invokeSuspend() {
        val plexInfo = owner.plexBaseInfo ?: return
        val viewOffset = owner.binding.seekBar.progress.toLong()
        owner.uploadPlexProgress(plexInfo, viewOffset, "stopped")
    }
}
