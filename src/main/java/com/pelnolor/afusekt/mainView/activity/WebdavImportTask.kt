/*
 * Imports one WebDAV file: run() passes the decoded file name, path plus fileName and the source
 * id to VideoInfoGetUtil as type "webdav". It then dismisses the browser's loading dialog and
 * shows a success toast on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import java.net.URLDecoder

import com.pelnolor.afusekt.tools.ActivityUtils
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WebdavImportTask(
    private val path: String,
    private val fileName: String,
    private val name: Any?,
    private val browser: VideoBrowser,
    private val sourceId: String?
) {

    suspend fun run() {
        val fullPath = path + fileName
        val getUtil = VideoInfoGetUtil.getInstance()
        // name must be a String, and only its last '/' segment is URL-decoded, so
        // "dir/My%20Film.mkv" gives "My Film.mkv"; a null sourceId is passed as an empty string.
        getUtil.getVideoInfo(URLDecoder.decode((name as String).substringAfterLast('/'), "UTF-8"), browser.applicationContext, "webdav", sourceId.orEmpty(), fullPath, 0L)
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.dismiss()
            ActivityUtils.showToast(browser, R.string.import_success, browser.applicationContext, 1)
        }
    }
}
