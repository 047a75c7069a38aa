package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.databinding.ActivityPlayViewBinding

internal suspend fun PlayViewVlc.uploadProgressRun() {
    // Nothing is uploaded unless Plex base info is present.
    val baseInfo = plexBaseInfo ?: return
    val position = binding.control.seekBar.progress.toLong()
    PlayViewVlc.uploadPlexProgress(this, baseInfo, position, "playing")
}
