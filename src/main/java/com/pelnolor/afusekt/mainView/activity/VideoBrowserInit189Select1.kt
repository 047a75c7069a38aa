/*
 * Plays one 189-drive file: a loading dialog covers the play-URL lookup, and playback starts only
 * when a URL comes back.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import com.pelnolor.afusekt.liveData.VideoSource

internal suspend fun VideoBrowser.VideoBrowserInit189Select1(videoSource: VideoSource?, item: FileListAOFile, accountId: String) {
    loadingDialog?.show()
    // A null source skips the lookup and leaves playUrl null.
    val playUrl = videoSource?.let {
        com.pelnolor.afusekt.tools.Drive189Tools.getInstance().getPlayUrl(
            applicationContext, it, item.id
        )
    }
    // The dialog closes before the check, whether or not a URL was found.
    loadingDialog?.dismiss()
    if (playUrl != null) {
        playVideoUrl(playUrl, accountId, item.name, "drive189", "")
    }
}
