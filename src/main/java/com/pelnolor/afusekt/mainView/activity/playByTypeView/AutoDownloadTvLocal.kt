/*
 * Does the same as the movie version, but for a TV item and a bean chosen by the caller: the
 * source row is read on the IO dispatcher, and the resolved file, if any, goes to loadLocalFile.
 */
package com.pelnolor.afusekt.mainView.activity.playByTypeView

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.SubtitleBean
import com.pelnolor.afusekt.liveData.TvData
import com.pelnolor.afusekt.tools.PlayTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmSynthetic
internal suspend fun PlayViewVlc.autoDownloadTvLocal(item: Any, bean: SubtitleBean) {
    val videoSource = withContext(Dispatchers.IO) {
        AppDatabase.getDatabase(this@autoDownloadTvLocal).getVideoSourceDao().findById((item as TvData).sourceId)
    } ?: return
    val file = PlayTools.getInstance().getSamePathFile(this, sourceType, videoSource, bean, false, false)
    if (file != null) {
        loadLocalFile(file)
    }
}
