/*
 * Attaches a subtitle file for a movie to the player: the video source is read on the IO
 * dispatcher, and PlayTools resolves the file for the first subtitleList entry.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.PlayTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun PlayViewVlc.autoDownloadMovieSubtitle(item: Any) {
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@autoDownloadMovieSubtitle).getVideoSourceDao().findById((item as MovieData).sourceId)
    } ?: return
    val bean = subtitleList[0]
    val file = PlayTools.getInstance().getSamePathFile(this, sourceType, videoSource, bean, true, true)
    // Copied to a local so that the null check still holds when addSlave is called, and nothing is
    // attached without both a file and a player.
    val mp = mediaPlayer
    if (file != null && mp != null) {
        // Slave type 0 attaches the file as a subtitle track
        mp.addSlave(0, file.path, true)
    }
}
