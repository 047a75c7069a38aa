/*
 * Loads the local file matched to a movie's first danmakuList entry: the movie's video source is
 * read from the database on the IO dispatcher, and a missing row ends the call early.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.MovieData
import com.pelnolor.afusekt.tools.PlayTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun PlayViewVlc.autoDownloadMovieLocal(item: Any) {
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@autoDownloadMovieLocal).getVideoSourceDao().findById((item as MovieData).sourceId)
    } ?: return
    val bean = danmakuList[0]
    // Both flags are false here, while the subtitle variants pass true, true.
    val file = PlayTools.getInstance().getSamePathFile(this, sourceType, videoSource, bean, false, false)
    if (file != null) {
        loadLocalFile(file)
    }
}
