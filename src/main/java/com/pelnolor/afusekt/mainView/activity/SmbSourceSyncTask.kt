/*
 * Looks up the video source stored under sourceKey and, if it exists, runs a refreshing SMB scan
 * of parentPath plus fileName. The scan is bracketed by the browser's loading dialog and two
 * toasts, both switched to the main thread. The lookup and scan run on the caller's dispatcher, so
 * run must be called from a coroutine.
 */
package com.pelnolor.afusekt.mainView.activity

import android.widget.Toast
import com.pelnolor.afusekt.AppDatabase
import com.pelnolor.afusekt.liveData.VideoSource
import com.pelnolor.afusekt.tools.SmbServiceTools
import com.pelnolor.afusekt.tools.VideoMetadataParser
import com.pelnolor.afusektv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * SMB 源级同步：遍历指定 sourceKey 下 SMB 目录的所有文件并写入视频信息
 */
class SmbSourceSyncTask(
    private val parentPath: String,
    private val fileName: String,
    private val browser: VideoBrowser,
    private val sourceKey: String,
) {
    suspend fun run() {
        // The two parts are joined without a separator, so "tv/" + "Show" gives "tv/Show".
        val videoPath = parentPath + fileName
        val videoSource: VideoSource? = AppDatabase.getDatabase(browser.applicationContext)
            .getVideoSourceDao()
            .findById(sourceKey)

        // An unknown key ends the task silently, with no dialog or toast.
        if (videoSource == null) return

        withContext(Dispatchers.Main) {
            browser.loadingDialog?.show()
            Toast.makeText(
                browser.applicationContext,
                browser.getString(R.string.refresh_tip),
                Toast.LENGTH_LONG
            ).show()
        }
        // The TMDB id is parsed from fileName alone, not from the full path.
        SmbServiceTools.getAllVideoDataSmb(
            browser.applicationContext,
            videoSource,
            videoPath,
            VideoMetadataParser.extractTmdbId(fileName),
            isRefresh = true
        )
        withContext(Dispatchers.Main) {
            browser.loadingDialog?.dismiss()
            Toast.makeText(
                browser.applicationContext,
                browser.getString(R.string.refresh_success),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}
