/*
 * Imports one 189-drive video's info through VideoInfoGetUtil, then switches to the main thread to
 * close the loading dialog and announce success.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive189.FileListAOFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.VideoBrowserInit189Select2(video: FileListAOFile, item: FileListAOFile, accountId: String, parentPath: String, parentId: String) {
    // The file ID comes from item, but the name and size come from video. A missing size is sent
    // as 0.
    com.pelnolor.afusekt.tools.VideoInfoGetUtil.getInstance().getVideoInfo(
        video.name, applicationContext, "drive189", accountId, item.id, video.size ?: 0L, "", parentId, null, true, "$parentPath/${item.name}"
    )
    withContext(Dispatchers.Main) {
        VideoBrowserInit189Select2Finish()
    }
}
