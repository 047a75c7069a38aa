/*
 * Imports one 115 file's video info through VideoInfoGetUtil, then switches to the main dispatcher
 * to report success.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive115.Drive115FileData
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoBrowser.drive115ImportLoad(
    item: Drive115FileData,
    fileData: Any,
    selectPath: String
) {
    val folderId = item.fid
    val videoInfoGetUtil = VideoInfoGetUtil.getInstance()
    // fileData must be a Drive115FileData, or this throws ClassCastException before any import
    // work; the folder id comes from item, the other fields from fileData.
    val data = fileData as Drive115FileData
    videoInfoGetUtil.getVideoInfo(
        data.fn,
        applicationContext,
        "drive115",
        selectPath,
        folderId,
        data.fs,
        data.pc,
        data.pid,
        null,
        true,
        data.path
    )
    withContext(Dispatchers.Main) { drive115ImportDone() }
}
