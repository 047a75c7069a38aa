/*
 * Fetches and stores info for one WebDAV video through VideoInfoGetUtil with replace enabled. It
 * then switches to the main thread to dismiss the loading dialog and show an import-success toast.
 * Showing the dialog is left to the caller.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单视频信息抓取（WebDAV）：通过 VideoInfoGetUtil 将单个视频信息写入指定 sourceKey
 */
class WebdavVideoInfoTask(
    private val folderPath: String,
    private val fileName: String,
    private val serverUrl: String,
    private val browser: VideoBrowser,
    private val sourceUrl: String,
) {
    suspend fun run() {
        // The type string is lowercase "webdav", and the three path parts are joined directly, so
        // "S" + "/f/" + "a.mkv" gives "S/f/a.mkv".
        VideoInfoGetUtil.getInstance().getVideoInfo(
            fileName,
            browser.applicationContext,
            "webdav",
            sourceUrl,
            serverUrl + folderPath + fileName,
            replace = true,
        )
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.dismiss()
            Toast.makeText(
                browser.applicationContext,
                browser.getString(R.string.import_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
