/*
 * Resolves a download URL for one drive file under its parent and hands it to the browser's
 * player, with the loading dialog shown during the lookup.
 */
package com.pelnolor.afusekt.mainView.activity

import com.pelnolor.afusekt.bean.drive123.Drive123OldFileListDataFile
import com.pelnolor.afusekt.tools.Drive123Tools

class FileSelectDownloadAction(
    private val browser: VideoBrowser,
    private val fileItem: Drive123OldFileListDataFile,
    private val parentId: String,
    private val parentPath: String
) {
    suspend operator fun invoke() {
        browser.loadingDialog?.show()
        val url = Drive123Tools.getInstance().getDownloadUrl2(
            browser.applicationContext,
            fileItem.fileID,
            parentId
        )
        browser.loadingDialog?.dismiss()
        // A null URL ends the action with nothing played, after the dialog closes.
        if (url != null) {
            browser.playVideoUrl(url, parentPath, fileItem.filename, "drive123", "")
        }
    }
}
