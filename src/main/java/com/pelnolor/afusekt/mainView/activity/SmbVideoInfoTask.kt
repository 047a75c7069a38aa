/*
 * Fetches and stores info for one SMB video through VideoInfoGetUtil with replace enabled, then
 * dismisses the browser's loading dialog and shows an import-success toast on the main thread. The
 * dialog is only dismissed here, so it must already be open before run is called.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单视频信息抓取（SMB）：通过 VideoInfoGetUtil 将单个视频信息写入指定 sourceKey
 */
class SmbVideoInfoTask(
    private val parentPath: String,
    private val fileName: String,
    private val browser: VideoBrowser,
    private val sourceUrl: String,
) {
    suspend fun run() {
        // The type is passed as "SMB", and the location is parentPath plus fileName with no
        // separator added.
        VideoInfoGetUtil.getInstance().getVideoInfo(
            fileName,
            browser.applicationContext,
            "SMB",
            sourceUrl,
            parentPath + fileName,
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
