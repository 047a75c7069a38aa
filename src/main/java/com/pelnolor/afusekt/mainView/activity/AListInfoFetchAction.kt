/*
 * Imports details for one AList entry through VideoInfoGetUtil, then dismisses the loading dialog
 * and shows a success toast on the main thread.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.tools.VideoInfoGetUtil
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AListInfoFetchAction(
    private val parentPath: String,
    private val content: Content,
    private val contentItem: Any,
    private val browser: VideoBrowser,
    private val authKey: String
) {
    suspend fun execute() {
        val filePath = "$parentPath/${content.name}"
        // The cast requires contentItem to be a Content, or it throws before any fetch. This
        // method only dismisses the dialog; it never shows it.
        VideoInfoGetUtil.getInstance().getVideoInfo(
            (contentItem as Content).name, browser.applicationContext, "alist", authKey, filePath,
            contentItem.size, null, null, null, true
        )
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.dismiss()
            Toast.makeText(browser.applicationContext, browser.getString(R.string.import_success), Toast.LENGTH_LONG).show()
        }
    }
}
