/*
 * Attaches a subtitle file for a TV item to the player: the source row is read on the IO
 * dispatcher, PlayTools resolves the file for the given bean with both flags true, and it is added
 * only when it and mediaPlayer are non-null.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun PlayViewVlc.autoDownloadTvSubtitle(item: Any, bean: SubtitleBean) {
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@autoDownloadTvSubtitle).getVideoSourceDao().findById((item as TvData).sourceId)
    } ?: return
    val file = PlayTools.getInstance().getSamePathFile(this, sourceType, videoSource, bean, true, true)
    val mp = mediaPlayer
    if (file != null && mp != null) {
        // Slave type 0 attaches the file as a subtitle track
        mp.addSlave(0, file.path, true)
    }
}
