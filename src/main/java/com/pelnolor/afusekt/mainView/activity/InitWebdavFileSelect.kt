/*
 * Looks up the stored video source for videoPath and, when one exists, fetches all video data for
 * it from webdavUrl using the TMDB id extracted from fileName, with the browser's loading dialog
 * shown for the whole fetch.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusekt.tools.WebdavServiceTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InitWebdavFileSelect(private val browser: VideoBrowser, private val videoPath: String, private val webdavUrl: String, private val fileName: String) {
    suspend fun execute() {
        val applicationContext = browser.applicationContext
        // Nothing to sync when no source is stored for this path
        val videoSource = AppDatabase.getDatabase(applicationContext).getVideoSourceDao().findById(videoPath) ?: return

        // Dialog calls are switched to the main dispatcher, so execute can be called from any
        // coroutine context.
        withContext(Dispatchers.Main) {
            browser.loadingDialog.show()
        }

        WebdavServiceTools.getAllVideoData(
            applicationContext,
            videoSource,
            webdavUrl,
            VideoMetadataParser.extractTmdbId(fileName),
            true,
        )

        // Runs only after getAllVideoData returns.
        withContext(Dispatchers.Main) {
            browser.loadingDialog.dismiss()
        }
    }
}
