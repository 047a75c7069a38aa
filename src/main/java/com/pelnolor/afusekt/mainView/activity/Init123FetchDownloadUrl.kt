/*
 * Fetches a 123 drive download link for one file while the loading dialog is up. It then passes
 * the link to the browser's player with the file name as the video name, the tag "drive123" and an
 * empty last argument.
 */
package com.pelnolor.afusekt.mainView.activity

/**
 * 123 云盘：获取下载链接并播放
 */
internal class Init123FetchDownloadUrl(
    private val browser: VideoBrowser,
    private val fileData: com.pelnolor.afusekt.bean.drive123.Drive123FileData,
    private val cacheDir: String,
    private val parentPath: String
) {
    suspend fun run() {
        browser.loadingDialog?.show()
        val downloadUrl = com.pelnolor.afusekt.tools.Drive123Tools.getInstance()
            .getDownloadUrl2(
                browser.applicationContext,
                fileData.fileId,
                cacheDir
            )
        // The dialog closes before the null check, so it closes whether or not a link came back.
        browser.loadingDialog?.dismiss()
        // A null link ends the task quietly: nothing is played and no message is shown.
        if (downloadUrl != null) {
            val filename = fileData.filename
            val videoName = filename
            val result = ""
            browser.playVideoUrl(downloadUrl, parentPath, videoName, "drive123", result)
        }
    }
}
