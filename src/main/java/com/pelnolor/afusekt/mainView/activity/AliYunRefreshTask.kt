/*
 * Refreshes an AliYun drive file's video data. It looks up the stored video source, shows the
 * loading dialog and a tip, runs AliYunServiceTool.getAllVideoData on the file, then ends with a
 * success toast.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.AliYunDriveListItem
import com.pelnolor.afusekt.tools.AliYunServiceTool
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun VideoBrowser.refreshAliYunFile(
    item: AliYunDriveListItem,
    sourceId: String,
    driveToken: String
) {
    // An unknown sourceId ends the refresh silently, before any dialog is shown.
    val videoSource = AppDatabase.getDatabase(applicationContext)
        .getVideoSourceDao()
        .findById(sourceId)
        ?: return

    withContext(Dispatchers.Main) {
        loadingDialog?.show()

        com.pelnolor.afusekt.tools.ActivityUtils.showToast(this@refreshAliYunFile, R.string.refresh_tip, applicationContext, 1)
    }

    val fileId = item.file_id
    // extractTmdbId runs on the file name, and its result goes to getAllVideoData along with the
    // file id and token.
    val parseNameResult = VideoMetadataParser.extractTmdbId(item.name)
    AliYunServiceTool.getAllVideoData(
        videoSource,
        fileId,
        driveToken,
        "",
        applicationContext,
        parseNameResult,
        true
    )

    withContext(Dispatchers.Main) {
        loadingDialog?.dismiss()

        com.pelnolor.afusekt.tools.ActivityUtils.showToast(this@refreshAliYunFile, R.string.refresh_success, applicationContext, 1)
    }
}
