/*
 * Loads the saved source for fileKey and shows a refresh tip on the main dispatcher. It then runs
 * Drive115Tools.getAllData with the source's token and account, pickcode, downloadPath and an id
 * parsed from extra's file name. Last, it shows a success toast on the main dispatcher. The fetch
 * itself stays on the dispatcher of whoever calls run.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.tools.Drive115Tools
import com.pelnolor.afusekt.tools.VideoMetadataParser

/**
 * 异步执行刷新操作的内部类
 */
internal class Init115FileSelectTask(
    private val data: com.pelnolor.afusekt.bean.drive115.Drive115FileData,
    private val browser: VideoBrowser,
    private val fileKey: String,
    private val downloadPath: String,
    private val extra: Any?
) {
    suspend fun run() {
        val pickcode = data.fid
        val context = browser.applicationContext
        val db = com.pelnolor.afusekt.AppDatabase.getDatabase(context)
        // If no source is stored under fileKey, the task ends here, before any dialog or toast is
        // shown.
        val videoSource = db.getVideoSourceDao().findById(fileKey) ?: return

        // Dialog and toast calls belong on the main thread, so only this step switches dispatcher.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            Init115ShowRefreshTip(browser).run()
        }
        val drive115Tools = Drive115Tools.getInstance()
        val pathParts = pickcode
        val cacheDir = browser
        val alistToken = videoSource.token
        val alistAccount = videoSource.account
        // extra must be a Drive115FileData; any other value, null included, makes this cast throw
        // after the tip is already showing.
        val sourceFileName = (extra as com.pelnolor.afusekt.bean.drive115.Drive115FileData).fn
        val dbId = VideoMetadataParser.extractTmdbId(sourceFileName)
        // the last two parameters keep their default values
        drive115Tools.getAllData(
            pathParts,
            downloadPath,
            0,
            videoSource,
            cacheDir,
            alistToken,
            alistAccount,
            dbId,
            true
        )

        // This step is reached only when getAllData returns normally; it also dismisses the dialog
        // that the tip step opened.
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) {
            Init115ShowRefreshSuccess(browser).run()
        }
    }
}
