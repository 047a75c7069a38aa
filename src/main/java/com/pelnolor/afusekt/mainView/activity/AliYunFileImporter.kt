/*
 * Imports one AliYun drive file by passing its name, file_id and size, with the source id, to
 * VideoInfoGetUtil.getVideoInfo, then reports success.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.importAliYunFile(item: AliYunDriveListItem, sourceId: String) {
    VideoInfoGetUtil.getInstance().getVideoInfo(
        item.name,
        applicationContext,
        "AliYun",
        sourceId,
        item.file_id,
        item.size,
        null,
        null,
        null,
        true
    )
    // The dialog and toast touch the UI, so this runs on the main thread; it is reached only if
    // getVideoInfo returns without throwing.
    withContext(Dispatchers.Main) {
        loadingDialog?.dismiss()

        com.pelnolor.afusekt.tools.ActivityUtils.showToast(this@importAliYunFile, R.string.import_success, applicationContext, 1)
    }
}
