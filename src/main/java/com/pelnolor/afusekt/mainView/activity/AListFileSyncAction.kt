/*
 * Refreshes one AList entry. It looks up the stored video source by its key, then shows the
 * loading dialog and a toast on the main thread. Next it runs the AList fetch for the entry's full
 * path on the caller's dispatcher, and finally dismisses the dialog and reports success.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.bean.Content
import com.pelnolor.afusekt.tools.AListServiceTools
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AListFileSyncAction(
    private val parentPath: String,
    private val content: Content,
    private val browser: VideoBrowser,
    private val authKey: String
) {
    suspend fun execute() {
        // The path joins the parent and the entry name, e.g. "/media" and "show" give
        // "/media/show".
        val filePath = "$parentPath/${content.name}"
        // If no source matches the key, the call ends before any dialog is shown, so there is
        // nothing to dismiss.
        val videoSource = AppDatabase.getDatabase(browser.applicationContext).getVideoSourceDao().findById(authKey)
            ?: return
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.show()
            Toast.makeText(browser.applicationContext, browser.getString(R.string.refresh_tip), Toast.LENGTH_LONG).show()
        }
        // The second-to-last argument is what extractTmdbId derives from the entry name.
        AListServiceTools.getAListFile(
            videoSource, 1L, filePath, browser.applicationContext,
            VideoMetadataParser.extractTmdbId(content.name), true
        )
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.dismiss()
            Toast.makeText(browser.applicationContext, browser.getString(R.string.refresh_success), Toast.LENGTH_LONG).show()
        }
    }
}
